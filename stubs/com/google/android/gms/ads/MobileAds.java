// Stand-in for the Google Mobile Ads SDK entry point: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	/**
	 * Only logs here; the SDK starts its ad service.
	 */
	public static void initialize(Context context, String applicationId) {
		Log.i("Ads", "initialize " + applicationId);
	}
}
