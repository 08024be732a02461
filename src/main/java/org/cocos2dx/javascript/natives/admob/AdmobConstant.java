package org.cocos2dx.javascript.natives.admob;

/**
 * Integer codes for the size and pos arguments of AdmobHelper's banner setters; unknown sizes
 * become smart and any non-top position becomes bottom.
 */
public final class AdmobConstant {
    public static final int BANNER_SIZE_SMART = 1;
    public static final int BANNER_SIZE_SMALL = 2;
    public static final int BANNER_SIZE_LARGE = 3;

    public static final int BANNER_POS_BOTTOM = 1;
    public static final int BANNER_POS_TOP = 2;
}
