/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.tortatix.jjshop;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tortatix.jjshop.permission.JPUSH_MESSAGE";
    }
}
