package com.tortatix.jjshop.model;

/**
 * A JPush custom message, parsed from the message JSON. With status 10 or type 0, Parameters
 * holds the new price level.
 */
public class JpushBean {
    private String message;
    /**
     * Capitalized to match the JSON key Parameters; renaming the field would stop it being filled.
     */
    private String Parameters;
    private int status;
    private int type;

    public String getMessage() {
        return message;
    }

    public String getParameters() {
        return Parameters;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
