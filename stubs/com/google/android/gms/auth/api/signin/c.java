/*
 * Stand-in for Google sign-in (no sign-in service here): the sign-in client. Silent sign-in gives
 * the last signed-in account when it holds this client's permissions, and fails otherwise.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.b;
import com.google.android.gms.d.i;

import java.util.ArrayList;

public final class c {
    private final GoogleSignInOptions options;

    c(GoogleSignInOptions options) {
        this.options = options;
    }

    /** the sign-in screen, asking for this client's permissions */
    public Intent a() {
        return new Intent(a_2.ACTION_SIGN_IN).putStringArrayListExtra(a_2.EXTRA_SCOPES, new ArrayList<>(options.b()));
    }

    /** silent sign-in */
    public i<GoogleSignInAccount> b() {
        GoogleSignInAccount account = a_2.lastSignedIn;
        if (a_2.a(account, options.b())) return new i<>(account, null);
        return new i<>(null, new b("Sign in required"));
    }
}
