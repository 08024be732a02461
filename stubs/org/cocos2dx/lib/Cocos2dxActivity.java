/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this build): it keeps the
 * running activity, shows a GL surface view that renders nothing, and uses the main looper as the
 * GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    /** The engine's view; subclasses may take it over before it is shown. */
    public GLSurfaceView onCreateView() {
        return new GLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        // Unlike Cocos2d-x, this runs on the UI thread, with no GL context current.
        glThread.post(runnable);
    }
}
