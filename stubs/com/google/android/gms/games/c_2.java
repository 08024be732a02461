/*
 * Stand-in for Google Play Games (no games service here): the leaderboards client. A
 * leaderboard's screen is an intent naming it; a submitted score is logged.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.d.i;

public final class c_2 {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    private static final String TAG = "Leaderboards";
    private final GoogleSignInAccount account;

    private c_2(GoogleSignInAccount account) {
        this.account = account;
    }

    /** leaderboards client */
    public static c_2 a(Activity activity, GoogleSignInAccount account) {
        return new c_2(account);
    }

    /** a leaderboard's screen */
    public i<Intent> a(String leaderboardId) {
        return new i<>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId), null);
    }

    /** submit score */
    public void a(String leaderboardId, long score) {
        if (account == null) {
            Log.w(TAG, "not signed in, score dropped");
            return;
        }
        // Real Play Games sends the score to its servers; here it never leaves the device.
        Log.i(TAG, "submitScore " + leaderboardId + " " + score + " by " + account.getId());
    }
}
