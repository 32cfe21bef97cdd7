// Stand-in for the Google Mobile Ads SDK's ad listener: this stand-in loads no ad, so it calls none
// of the listener's callbacks.
package com.google.android.gms.ads;

/**
 * Declares no callbacks here, unlike the SDK's class, which has onAdLoaded and others.
 */
public abstract class AdListener {
}
