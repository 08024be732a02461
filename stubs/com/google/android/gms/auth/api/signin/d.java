/*
 * Stand-in for Google sign-in (no sign-in service here): the sign-in screen's result. Data that
 * names an account (null when the user cancelled) makes it the last signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.HashSet;

public final class d {
    private final GoogleSignInAccount account;

    public d(Intent data) {
        String id = data == null ? null : data.getStringExtra(a_2.EXTRA_ID);
        account = id == null ? null : new GoogleSignInAccount(id, data.getStringExtra(a_2.EXTRA_ID_TOKEN),
                new HashSet<>(data.getStringArrayListExtra(a_2.EXTRA_SCOPES)));
        if (account != null) a_2.lastSignedIn = account;
    }

    /** success */
    public boolean c() {
        return account != null;
    }

    /** account */
    public GoogleSignInAccount a() {
        return account;
    }
}
