/*
 * Stand-in for Google sign-in (no sign-in service here): nobody is signed in at first; the
 * sign-in screen's result says who signed in, with the permissions the screen asked for.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.b;
import com.google.android.gms.d.i;

import java.util.Set;

public final class a_2 {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "id";
    static final String EXTRA_ID_TOKEN = "id_token";
    static final String EXTRA_SCOPES = "scopes";
    static GoogleSignInAccount lastSignedIn;

    /** For tests: the result the sign-in screen gives when the user signs in. */
    public static Intent signedInResult(Intent signInScreen, String id, String idToken) {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_ID_TOKEN, idToken)
                .putStringArrayListExtra(EXTRA_SCOPES, signInScreen.getStringArrayListExtra(EXTRA_SCOPES));
    }

    /** For tests: nobody is signed in any more. */
    public static void signOut() {
        lastSignedIn = null;
    }

    /** client */
    public static c a(Context context, GoogleSignInOptions options) {
        return new c(options);
    }

    /** last signed-in account, or null */
    public static GoogleSignInAccount a(Context context) {
        return lastSignedIn;
    }

    /** has the permissions */
    public static boolean a(GoogleSignInAccount account, Set<String> scopes) {
        return account != null && account.scopes.containsAll(scopes);
    }

    /** account from the sign-in screen's result */
    public static i<GoogleSignInAccount> a(Intent data) {
        d result = new d(data);
        return result.c() ? new i<>(result.a(), null) : new i<>(null, new b("Sign in cancelled"));
    }
}
