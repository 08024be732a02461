/*
 * Stand-in for Google sign-in (no sign-in service here): a signed-in account with the permissions
 * it was granted.
 */
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    final Set<String> scopes;

    GoogleSignInAccount(String id, String idToken, Set<String> scopes) {
        this.id = id;
        this.idToken = idToken;
        this.scopes = scopes;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
