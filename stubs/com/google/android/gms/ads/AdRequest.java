/*
 * Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest), only the
 * members the app calls. It is handed to the stand-in views, which load nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
