/*
 * Stand-in for Google sign-in (no sign-in service here): the permissions a sign-in asks for.
 */
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    /** default sign-in */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(Set.of("openid", "profile"));
    /** games sign-in */
    public static final GoogleSignInOptions g = new GoogleSignInOptions(Set.of("games_lite"));

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    /** scopes */
    public Set<String> b() {
        return scopes;
    }

    /** builder */
    public static final class a_2 {
        private final Set<String> scopes;

        public a_2(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
        }

        /** request email */
        public a_2 b() {
            scopes.add("email");
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
