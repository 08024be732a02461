/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a load error.
 */
package com.google.android.gms.ads;

public final class m {
    private final int code;
    private final String message;

    m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** code */
    public int a() {
        return code;
    }

    /** message */
    public String b() {
        return message;
    }
}
