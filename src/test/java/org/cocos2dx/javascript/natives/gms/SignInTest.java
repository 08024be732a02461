/*
 * Exercises Google sign-in, Play Games sign-in and leaderboards through the launched activity. The
 * sign-in screen the code opens is read from the activity and answered with a result, either a
 * signed-in user with a fixed player name and token or a cancel. Each test checks what opens next,
 * the scripts, or the logs.
 */
package org.cocos2dx.javascript.natives.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.games.c_2;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.natives.firebase.authentication.GoogleAuthentication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ShadowActivity activity;

    @Before
    public void launch() {
        a_2.signOut();
        activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    /** The screen the game opened next, once what was posted to the main looper has run. */
    private ShadowActivity.IntentForResult opened() {
        // Screens are started from tasks posted to the main looper, so the looper is idled first.
        // The result is null when nothing new was started.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNextStartedActivityForResult();
    }

    /** The user signs in on the sign-in screen the game opened. */
    private void signInOn(ShadowActivity.IntentForResult screen) {
        // Answers with RESULT_OK for "player-1" with token "id-token-1". Later assertions expect
        // exactly these values.
        activity.receiveResult(screen.intent, Activity.RESULT_OK, a_2.signedInResult(screen.intent, "player-1", "id-token-1"));
    }

    @Test
    public void googleSignInHandsTheIdTokenToTheScripts() {
        GoogleAuthentication.createInstance();
        GoogleAuthentication.signIn();
        signInOn(opened());
        // After a successful Google sign-in, the id token is passed to the scripts with true.
        assertTrue(TestSupport.scripts().contains("cc.FirebaseAuthentication.nativeGoolgeSignedIn(true,\"id-token-1\")"));
    }

    @Test
    public void playGamesSignInOpensTheSignInScreenWhenSilentSignInFails() {
        // Auth and Leaderboard are initialised here in one order and in the opposite order in the
        // next tests, so either order works.
        Auth.init();
        Leaderboard.init();
        assertFalse(Auth.isSignedIn());
        Auth.signIn();
        ShadowActivity.IntentForResult screen = opened();
        // When not signed in, signIn opens the screen with Auth.RC_SIGN_IN, and the result is
        // matched by that code.
        assertEquals(Auth.RC_SIGN_IN, screen.requestCode);
        signInOn(screen);
        assertTrue(Auth.isSignedIn());
        Auth.signIn();
        // Once signed in, a second signIn opens nothing.
        assertNull(opened());
    }

    @Test
    public void showLeaderboardSignsInFirstThenShowsItAndScoresAreSubmitted() {
        Leaderboard.init();
        Auth.init();
        // When signed out, the leaderboard request first opens sign-in. The board itself opens
        // only after the sign-in succeeds.
        Leaderboard.showLeaderboard("board-1");
        signInOn(opened());
        Intent board = opened().intent;
        assertEquals(c_2.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals("board-1", board.getStringExtra(c_2.EXTRA_LEADERBOARD_ID));

        // Once signed in, the board opens directly.
        Leaderboard.showLeaderboard("board-2");
        assertEquals("board-2", opened().intent.getStringExtra(c_2.EXTRA_LEADERBOARD_ID));
        Leaderboard.submitScore("board-2", 1200);
        // The score log names the signed-in player. Its tag is "Leaderboards", which is separate
        // from the "Leaderboard" warning tag.
        assertEquals("submitScore board-2 1200 by player-1", TestSupport.logs("Leaderboards").get(0));
    }

    @Test
    public void aCancelledSignInForgetsTheLeaderboardRequest() {
        Leaderboard.init();
        Auth.init();
        Leaderboard.showLeaderboard("board-3");
        ShadowActivity.IntentForResult screen = opened();
        // A cancel leaves the user signed out and drops the pending board request.
        activity.receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Auth.isSignedIn());
        assertNull(opened());
        Auth.signIn();
        signInOn(opened());
        assertTrue(Auth.isSignedIn());
        // A later sign-in succeeds, but no board opens, because the earlier request was dropped.
        assertNull(opened());
    }

    @Test
    public void callsBeforeInitOnlyWarn() throws Exception {
        // Clearing both statics returns Auth and Leaderboard to their state before init.
        TestSupport.clearStatic(Auth.class, "auth");
        TestSupport.clearStatic(Leaderboard.class, "leaderboard");
        assertFalse(Auth.isSignedIn());
        Auth.signIn();
        Leaderboard.showLeaderboard("board-4");
        Leaderboard.submitScore("board-4", 10);
        assertNull(opened());
        // The four calls only log, with two warnings under each tag, and open no screen.
        assertEquals(2, TestSupport.logs("Auth").size());
        assertEquals(2, TestSupport.logs("Leaderboard").size());
    }
}
