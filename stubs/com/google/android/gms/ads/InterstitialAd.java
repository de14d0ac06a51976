/*
 * Stand-in for the ad service's full-screen ad (com.google.android.gms.ads.InterstitialAd), only
 * the members the app calls. No network and no ad service: no ad ever loads, so isLoaded()
 * stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
