/*
 * Contract for components that receive activity lifecycle events relayed by NativeLifeCircle, with
 * one method per lifecycle callback. setGLSurfaceView hands over the game's GL surface view, and
 * init receives the current context.
 */
package org.cocos2dx.javascript.natives;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface ILifeCircle {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
    void onDestroy();
    void onNewIntent(Intent intent);
    void onPause();
    void onRestart();
    void onResume();
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onStart();
    void onStop();

    void setGLSurfaceView(GLSurfaceView cocos2dxGLSurfaceView);

    /**
     * Called by NativeLifeCircle on registration and again on each of its init calls; the context
     * is null if the listener was added before any context was stored.
     */
    void init(Context context);
}
