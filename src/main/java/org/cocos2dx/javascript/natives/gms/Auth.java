/*
 * Handles Google sign-in for the leaderboard code, using GoogleSignInOptions.g. init creates the
 * shared instance and registers it with NativeLifeCircle. The static isSignedIn and signIn only
 * log a warning if init has not run. When the user is not already signed in, signIn starts an
 * asynchronous task. If that task succeeds, it asks Leaderboard to show any pending leaderboard.
 * Otherwise it launches the sign-in Intent with RC_SIGN_IN, and Leaderboard.onActivityResult
 * handles that result.
 */
package org.cocos2dx.javascript.natives.gms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.d.d;
import com.google.android.gms.d.i;

import org.cocos2dx.javascript.natives.LifeCircle;
import org.cocos2dx.javascript.natives.NativeLifeCircle;

public class Auth extends LifeCircle {
	/**
	 * Public so that Leaderboard.onActivityResult can recognise the sign-in result by this code.
	 */
	public static final int RC_SIGN_IN = 1;

	private static final String TAG = "Auth";
	@SuppressLint("StaticFieldLeak")
	private static Auth auth;

	public static void init() {
		auth = new Auth();
		NativeLifeCircle.getInstance().addListener(auth);
	}

	// Check if the user is currently signed in.
	private boolean isSignIn() {
		GoogleSignInOptions options = GoogleSignInOptions.g;
		return a_2.a(a_2.a(activity()), options.b());
	}

	public static boolean isSignedIn() {
		if (Auth.auth != null) return Auth.auth.isSignIn();
		Log.w(TAG, "call init first");
		return false;
	}

	public static void signIn() {
		if (Auth.auth != null) Auth.auth.signInSilently();
		else Log.w(TAG, "call init first");
	}

	private void signInSilently() {
		GoogleSignInOptions options = GoogleSignInOptions.g;
		// If this check reports a signed-in user, the method does nothing and no callback runs.
		if (!a_2.a(a_2.a(getContext()), options.b())) {
			// Start Google Sign-in flow
			a_2.a(getContext(), options).b().a(activity(),
					new d<GoogleSignInAccount>() {
						@Override
						public void a(i<GoogleSignInAccount> task) {
							if (task.b()) {
								// User was signed in.
								GoogleSignInAccount account = task.d();
								// Shows the leaderboard whose id Leaderboard stored before
								// sign-in. If no id is pending, the call has no effect.
								Leaderboard.showLeaderboardAfterSignIn();
							} else {

								// No saved authentication for the user. Start the prompt to sign-in
								startSignInIntent();
							}
						}
					});
		}
	}

	private void startSignInIntent() {
		Intent signInIntent = a_2.a(activity(), GoogleSignInOptions.g).a();
		activity().startActivityForResult(signInIntent, RC_SIGN_IN);
	}
}
