/*
 * Stand-in for Google Play services' tasks (not part of this build): the on-success listener.
 */
package com.google.android.gms.d;

public interface f<T> {
    void a(T result);
}
