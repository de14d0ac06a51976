/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads.AdListener), only the
 * member the app overrides. The stand-in ads never load, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
