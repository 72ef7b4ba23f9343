/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. It makes no network calls and shows no real ads: every load succeeds at once with a plain
 * placeholder, reported on the main thread as the SDK would.
 */
package com.google.android.gms.ads;

public class AdError {
}
