package org.cocos2dx.javascript.natives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base for native plugins registered with NativeLifeCircle: keeps the context it is initialised
 * with, and ignores every other callback until a subclass overrides it.
 */
public abstract class LifeCircle implements ILifeCircle {
    /**
     * Set only by init. It stays null until init runs.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * The context that NativeLifeCircle hands on is the running activity.
     */
    public Activity activity() {
        // Returns null before init, and throws ClassCastException if init was given a context that
        // is not an Activity.
        return (Activity) context;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Receives the engine's GL view. By default it is ignored.
     */
    @Override
    public void setGLSurfaceView(GLSurfaceView cocos2dxGLSurfaceView) {
    }
}
