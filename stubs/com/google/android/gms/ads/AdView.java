// Stand-in for the Google Mobile Ads SDK's banner view: a plain view that logs each request and
// loads nothing, as the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs here; the SDK's view fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner requested");
	}
}
