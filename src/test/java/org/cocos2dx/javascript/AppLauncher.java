package org.cocos2dx.javascript;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, as the README says: Android creates AFApplication, then
 * launches AppActivity through create, start and resume. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        // setup() runs create, start and resume. The log line shows whether the activity ended up
        // resumed.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Log.i("AppLauncher", "AppActivity resumed: " + activity.isResumed());
    }
}
