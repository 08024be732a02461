/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (the engine is not part of this
 * build): a script handed to it is logged under its own tag, not run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String value) {
        // Cocos2d-x would run this script in its JavaScript engine.
        Log.i(TAG, value);
    }
}
