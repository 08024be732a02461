/*
 * Stand-in for Google Play Billing (no store here): the product details listener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void onSkuDetailsResponse(g billingResult, List<l> skuDetailsList);
}
