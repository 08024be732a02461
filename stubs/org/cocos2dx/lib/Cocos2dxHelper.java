/*
 * Stand-in for the Cocos2d-x engine's helper (the engine is not part of this build).
 */
package org.cocos2dx.lib;

import android.os.Build;

import java.util.Locale;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(runnable);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
