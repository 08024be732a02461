/*
 * Runs the game in the engine's activity and passes each Android callback on to the
 * NativeLifeCircle singleton after the engine has seen it. onCreate sets up the engine, then
 * registers this activity with NativeLifeCircle, then starts FirebaseAnalytic. The GL view the
 * engine builds in onCreateView is handed on together with the activity. Back presses,
 * configuration changes and state saving reach the plugins before the superclass handles them.
 * Every other callback reaches the plugins after the superclass.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.javascript.natives.NativeLifeCircle;
import org.cocos2dx.javascript.natives.firebase.analytic.FirebaseAnalytic;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine runs the game in it, and every lifecycle callback is handed
 * on to the native plugins registered with NativeLifeCircle.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine's own setup must finish before the plugins are given the activity.
        super.onCreate(savedInstanceState);
        // The activity becomes NativeLifeCircle's context, which plugins later cast back with
        // activity().
        NativeLifeCircle.getInstance().init(this);
        FirebaseAnalytic.init(this);
    }

    @Override
    public GLSurfaceView onCreateView() {
        GLSurfaceView glSurfaceView = super.onCreateView();
        // The view is passed on before being returned, so plugins have it by the time it is shown.
        NativeLifeCircle.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NativeLifeCircle.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Plugins see the press first, because the superclass may finish the activity.
        NativeLifeCircle.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        NativeLifeCircle.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Plugins are torn down only after the engine's own onDestroy has returned.
        super.onDestroy();
        NativeLifeCircle.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NativeLifeCircle.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeLifeCircle.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NativeLifeCircle.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeLifeCircle.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Plugins and the superclass write into the same bundle, and the plugins write first.
        NativeLifeCircle.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NativeLifeCircle.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NativeLifeCircle.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NativeLifeCircle.getInstance().onStop();
    }
}
