/*
 * Stand-in for Google Play services (not part of this build): a failed call.
 */
package com.google.android.gms.common.api;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
