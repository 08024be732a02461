/*
 * Stand-in for Google Play services' tasks (sign-in and games are not part of this build): a task
 * that is already complete. Its listeners are called later on the main looper.
 */
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i<T> {
    private final T result;
    private final Exception failure;

    public i(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** successful */
    public boolean b() {
        return failure == null;
    }

    /** result */
    public T d() {
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }

    /** result, or the failure thrown when it is of the given type */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(failure)) throw type.cast(failure);
        return d();
    }

    /** on complete */
    public i<T> a(Activity activity, d<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** on success */
    public i<T> a(f<T> listener) {
        if (b()) new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
