/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): the initialisation status.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
