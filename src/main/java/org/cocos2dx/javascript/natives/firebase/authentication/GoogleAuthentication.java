/*
 * Runs an interactive Google sign-in for the script side and returns the resulting ID token to it.
 * createInstance builds the single shared instance and registers it as a NativeLifeCircle
 * listener. init(context) builds the sign-in client, and it must have run before signIn, which
 * uses that client. signIn starts the client's Intent with RC_SIGN_IN. onActivityResult then reads
 * the account's ID token for that request code and calls
 * cc.FirebaseAuthentication.nativeGoolgeSignedIn on the GL thread.
 */
package org.cocos2dx.javascript.natives.firebase.authentication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.common.api.b;
import com.google.android.gms.d.i;

import org.cocos2dx.javascript.natives.LifeCircle;
import org.cocos2dx.javascript.natives.NativeLifeCircle;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GoogleAuthentication extends LifeCircle {

    private static final String TAG = "GoogleActivity";
    /**
     * Tags the sign-in activity so that onActivityResult can pick out its result among the results
     * forwarded to this listener.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Built in init. signInFunc dereferences it, so init must run before any signIn call.
     */
    private c mGoogleSignInClient = null;

    @SuppressLint("StaticFieldLeak")
    private static GoogleAuthentication googleAuthentication;

    public static void createInstance() {
        googleAuthentication = new GoogleAuthentication();
        NativeLifeCircle.getInstance().addListener(googleAuthentication);
    }

    /**
     * Relies on createInstance having set googleAuthentication; there is no null check here.
     */
    public static void signIn() {
        Log.d(TAG, "signIn called");
        googleAuthentication.signInFunc();
    }

    private void signInFunc() {
        Intent signInIntent = mGoogleSignInClient.a();
        activity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public  void init(Context context) {
        super.init(context);

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .b()
                .d();

        mGoogleSignInClient = a_2.a(activity(), gso);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            i<GoogleSignInAccount> task = a_2.a(data);
            String idToken = "";
            try {
                // If this throws, the warning below is logged and idToken stays empty. A null
                // token from the account is also turned into an empty string.
                GoogleSignInAccount account = task.a(b.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());

                idToken = account.getIdToken() == null ? "" : account.getIdToken();
            } catch (b e) {
                Log.w(TAG, "Google sign in failed", e);
            }

            // An empty token reports a failed sign-in to the script side
            final String finalIdToken = idToken;
            ((Cocos2dxActivity)activity()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Produces, for example, nativeGoolgeSignedIn(true,"<token>") or
                    // nativeGoolgeSignedIn(false,""). The string is evaluated through
                    // runOnGLThread rather than directly on the thread that delivers
                    // onActivityResult.
                    Cocos2dxJavascriptJavaBridge.evalString(
                            String.format(
                                    "cc.FirebaseAuthentication.nativeGoolgeSignedIn(%b,\"%s\")",
                                    !finalIdToken.isEmpty(),
                                    finalIdToken
                            )
                    );
                }
            });
        }
    }
}
