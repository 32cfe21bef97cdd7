// Stand-in for the Google Mobile Ads SDK's interstitial: it logs each request and loads nothing, so
// its listener is never told of a loaded ad, as the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId);
	}

	/**
	 * The listener is dropped here, so no callback ever fires, unlike the SDK.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
