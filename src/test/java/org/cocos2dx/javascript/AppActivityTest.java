/*
 * Launches the real activity under Robolectric and checks how it is wired. It checks that the
 * activity is registered as the context, that a sign-in result reaches the scripts through
 * onActivityResult, and that later callbacks reach a listener in the order the Android lifecycle
 * produces them.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.natives.LifeCircle;
import org.cocos2dx.javascript.natives.NativeLifeCircle;
import org.cocos2dx.javascript.natives.firebase.authentication.GoogleAuthentication;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchHandsTheActivityOnAndForwardsItsCallbacks() {
        // setup() drives create, start and resume, so onCreate and onCreateView have both run.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertSame(activity, NativeLifeCircle.getInstance().getContext());
        // NativeLifeCircle's context and the engine's static context must be the same object.
        assertSame(activity, Cocos2dxActivity.getContext());
        assertTrue(TestSupport.logs("AFApplication").contains("attribute: af_status = Organic"));

        GoogleAuthentication.createInstance();
        GoogleAuthentication.signIn();
        // signIn starts an activity for a result, and its intent is answered directly with a
        // cancel and no data.
        Intent signInScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_CANCELED, null);
        // A cancelled sign-in is reported as false with an empty token.
        assertEquals("cc.FirebaseAuthentication.nativeGoolgeSignedIn(false,\"\")",
                TestSupport.scripts().get(0));

        List<String> calls = new ArrayList<>();
        // This listener is added after launch, so only the callbacks the test drives below are
        // recorded.
        NativeLifeCircle.getInstance().addListener(new LifeCircle() {
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onSaveInstanceState(Bundle outState) { calls.add("save"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onStart() { calls.add("start"); }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            @Override public void onBackPressed() { calls.add("back"); }
            @Override public void onDestroy() { calls.add("destroy"); }
        });
        // Robolectric's restart yields onRestart followed by onStart, which is why "start" follows
        // "restart".
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume()
                .newIntent(new Intent());
        activity.onBackPressed();
        controller.destroy();
        assertEquals(List.of("pause", "stop", "save", "restart", "start", "resume", "newIntent", "back",
                "destroy"), calls);
    }
}
