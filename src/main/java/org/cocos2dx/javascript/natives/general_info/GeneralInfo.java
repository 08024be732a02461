/*
 * Answers the script side's queries for app and device details, each returned as a String. Most
 * values are read from the Cocos2dx context, Cocos2dxHelper or Build. The version code and version
 * name are fixed literals.
 */
package org.cocos2dx.javascript.natives.general_info;

import android.annotation.SuppressLint;
import android.os.Build;

import game.sudoku.wood.woody.puzzle.block.cube.fill.squares.free.fun.offline.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GeneralInfo {
    public static String getAppName() {
        return Cocos2dxActivity.getContext().getString(R.string.app_name);
    }

    public static String getCountry() {
        // Returns the locale's display country, which is a localized country name rather than a
        // country code.
        return Cocos2dxActivity.getContext().getResources().getConfiguration().locale.getDisplayCountry();
    }

    public static String getDeviceModel() {
        return Cocos2dxHelper.getDeviceModel();
    }

    /**
     * Returns the same value as getDeviceModel.
     */
    public static String getDeviceName() {
        return Cocos2dxHelper.getDeviceModel();
    }

    @SuppressLint("DefaultLocale")
    public static String getOSVersion() {
        // Formats the API level; for example, SDK_INT 30 gives "API: 30".
        return String.format("API: %d", Build.VERSION.SDK_INT);
    }

    public static String getSystemLanguage() {
        return Cocos2dxHelper.getCurrentLanguage();
    }

    public static String getVersionCode() {
        return "16";
    }

    public static String getVersionName() {
        return "1.1.0";
    }
}
