/*
 * Shows leaderboards and submits scores for the script side, relying on Auth for sign-in. A
 * request to show a leaderboard while signed out starts Auth.signIn and stores the id in
 * leaderboardIdShowAfterSignIn. That id is shown later, either from Auth's success callback
 * through showLeaderboardAfterSignIn or when an RC_SIGN_IN activity result arrives here. The
 * static entry points forward to the single instance created by init, and before init they only
 * log a warning.
 */
package org.cocos2dx.javascript.natives.gms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.d.f;
import com.google.android.gms.games.c_2;

import org.cocos2dx.javascript.natives.LifeCircle;
import org.cocos2dx.javascript.natives.NativeLifeCircle;

public class Leaderboard extends LifeCircle {
	@SuppressLint("StaticFieldLeak")
	private static Leaderboard leaderboard;

	private static final int RC_LEADERBOARD_UI = 9004;

	private static final String TAG = "Leaderboard";
	/**
	 * An empty string means no leaderboard is waiting for sign-in. A newer request made while
	 * signed out replaces the stored id.
	 */
	private String leaderboardIdShowAfterSignIn = "";

	public static void init() {
		leaderboard = new Leaderboard();

		NativeLifeCircle.getInstance().addListener(leaderboard);
	}

	private void showLeaderBoardFunc(final String leaderboardIdShowAfterSignIn) {
		if (!Auth.isSignedIn()) {
			Auth.signIn();
			this.leaderboardIdShowAfterSignIn = leaderboardIdShowAfterSignIn;
		} else {
			// The listener receives an Intent, which is started with RC_LEADERBOARD_UI. No sign-in
			// is attempted on this branch.
			c_2.a(activity(),
					a_2.a(activity()))
					.a(leaderboardIdShowAfterSignIn)
					.a(new f<Intent>() {
						@Override
						public void a(Intent intent) {
							activity().startActivityForResult(intent, RC_LEADERBOARD_UI);
						}
					});
		}
	}

	static void showLeaderboard(String leaderboardId) {
		if (Leaderboard.leaderboard != null)
			Leaderboard.leaderboard.showLeaderBoardFunc(leaderboardId);
		else
			Log.w(TAG, "call init first");
	}

	static void showLeaderboardAfterSignIn() {
		// Does nothing unless an id is pending. It clears the id after the call, so each stored
		// request is used at most once from this path.
		if (Leaderboard.leaderboard != null && !Leaderboard.leaderboard.leaderboardIdShowAfterSignIn.isEmpty()) {
			Leaderboard.leaderboard.showLeaderBoardFunc(Leaderboard.leaderboard.leaderboardIdShowAfterSignIn);
			Leaderboard.leaderboard.leaderboardIdShowAfterSignIn = "";
		}
	}

	static void submitScore(String leaderboardId, long score) {
		if (Leaderboard.leaderboard != null)
			Leaderboard.leaderboard.submitScoreFunc(leaderboardId, score);
		else
			Log.w(TAG, "call init first");
	}

	private void submitScoreFunc(String leaderboardId, long score) {
		// Submits without checking sign-in first, and no result is reported back to the script
		// side.
		c_2.a(activity(), a_2.a(activity()))
       	.a(leaderboardId, score);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Auth.RC_SIGN_IN) {
			// If the result is null, the method returns early and the pending id is kept for a
			// later attempt.
			d result = com.google.android.gms.auth.api.a_2.h.a(data);
			if (result == null) return;
			if (result.c()) {
				result.a();
				if (
						!leaderboardIdShowAfterSignIn.isEmpty())
					showLeaderBoardFunc(leaderboardIdShowAfterSignIn);
			}
			// Cleared for every non-null result, whether or not result.c() held. A stored id is
			// therefore shown at most once from this path.
			leaderboardIdShowAfterSignIn = "";
		}
	}
};
