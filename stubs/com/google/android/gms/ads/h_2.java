/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a banner view that takes its ad
 * size as its minimum size and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    private String adUnitId;
    private c_2 listener = new c_2() { };
    private boolean loading;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** load */
    public void a(e_2 request) {
        loading = true;
        request.load(adUnitId, () -> {
            loading = false;
            listener.a();
        }, code -> {
            loading = false;
            listener.a(new m(code, "Invalid request"));
        });
    }

    /** still loading */
    public boolean a() {
        return loading;
    }
}
