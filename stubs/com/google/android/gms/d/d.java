/*
 * Stand-in for Google Play services' tasks (not part of this build): the on-complete listener.
 */
package com.google.android.gms.d;

public interface d<T> {
    void a(i<T> task);
}
