package com.allarex.game.crack;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.dayu.crack.uc";
    public static final String FLAVOR = "uc";
    public static final boolean DEBUG = false;
    public static final int CHANNEL_ID = 13;
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.2";
    public static final String[] PERMISSION_LIST = new String[]{
    };

}
