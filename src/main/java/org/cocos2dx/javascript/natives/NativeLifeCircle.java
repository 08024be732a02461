/*
 * Process-wide relay that forwards each activity lifecycle event to every registered ILifeCircle
 * listener, in registration order. It keeps one shared context, set by init or setGLSurfaceView.
 * Listeners added later get that context in addListener, and listeners already registered get it
 * when init runs. The host calls the on* methods from its own lifecycle callbacks, and no method
 * here removes a listener.
 */
package org.cocos2dx.javascript.natives;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.ArrayList;

public class NativeLifeCircle {
    /**
     * Created lazily by getInstance without locking.
     */
    private static NativeLifeCircle instance;
    /**
     * Duplicates are allowed; a listener added twice receives every event twice.
     */
    private ArrayList<ILifeCircle> listeners = new ArrayList<ILifeCircle>();
    private Context mainActive;

    public static NativeLifeCircle getInstance() {
        if (null == instance) {
            instance = new NativeLifeCircle();
        }
        return instance;
    }

    public void addListener(ILifeCircle i) {
        listeners.add(i);
        // Before init has run, mainActive is null, so this passes null to the listener.
        i.init(mainActive);
    }

    public Context getContext(){
        return mainActive;
    }

    public void init(Context cx) {
        this.mainActive = cx;
        for (ILifeCircle lis : listeners) {
            lis.init(cx);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCircle lis : listeners) {
            lis.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (ILifeCircle lis : listeners) {
            lis.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ILifeCircle lis : listeners) {
            lis.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        for (ILifeCircle lis : listeners) {
            lis.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ILifeCircle lis : listeners) {
            lis.onNewIntent(intent);
        }
    }

    public void onPause() {
        for (ILifeCircle lis : listeners) {
            lis.onPause();
        }
    }

    public void onRestart() {
        for (ILifeCircle lis : listeners) {
            lis.onRestart();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (ILifeCircle lis : listeners) {
            lis.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        for (ILifeCircle lis : listeners) {
            lis.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (ILifeCircle lis : listeners) {
            lis.onSaveInstanceState(outState);
        }
    }

    public void onStart() {

        for (ILifeCircle lis : listeners) {
            lis.onStart();
        }
    }

    public void onStop() {
        for (ILifeCircle lis : listeners) {
            lis.onStop();
        }
    }

    /**
     * Replaces the stored context but, unlike init, does not call the listeners' init with the new
     * one.
     */
    public void setGLSurfaceView(GLSurfaceView cocos2dxGLSurfaceView, Context mainActive) {
        this.mainActive = mainActive;
        for (ILifeCircle lis : listeners) {
            lis.setGLSurfaceView(cocos2dxGLSurfaceView);
        }
    }
}
