package com.tortatix.jjshop.model;

/**
 * login/get_ad: the launch ad. status 0 means no ad; image is the picture and time the seconds
 * the ad screen counts down.
 */
public class ADBean {
    private int status;
    private String image;
    /**
     * Counted in whole seconds.
     */
    private int time;

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public int getTime() {
        return time;
    }
}
