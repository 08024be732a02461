/*
 * Stand-in for Google sign-in (no sign-in service here): reads the sign-in screen's result.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.d;

public final class a_2 {
    public static final class h {
        public static d a(Intent data) {
            return new d(data);
        }
    }
}
