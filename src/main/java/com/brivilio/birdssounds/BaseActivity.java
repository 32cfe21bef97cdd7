/*
 * Shared base for the app's screens: it hides the title bar and starts the Mobile Ads SDK on
 * create, and offers helpers that load a banner into the layout's adView and an interstitial that
 * shows itself once loaded. The chosen language is kept as "ar" or "en" in the private "langPref"
 * preferences. getDefaultLanguage and setDefaultLanguage translate that string to and from the
 * AppProperties language numbers, and setlocalization applies a number to the default locale and
 * the base context's resources. Subclasses must set their content view before calling
 * addAdsLayout.
 */
package com.brivilio.birdssounds;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.brivilio.appmodel.AppProperties;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    public static final String tag = "birdSoundApp";
    private static final String ARABIC_CHAR = "ar";
    private static final String ENGLISH_CHAR = "en";
    private InterstitialAd mInterstitialAd;
    protected ProgressDialog progressLoading;
    private AdView mAdView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this runs ahead of
        // super.onCreate and the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, "YOUR_ADMOB_ID");
    }

    /**
     * Looks the banner up in the current layout, so a layout without an adView makes loadAd fail
     * on a null view.
     */
    protected void addAdsLayout() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each call builds a fresh interstitial and request, and the listener shows the ad as soon as
     * it loads, so callers never call show themselves.
     */
    protected void addInterstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }
            }
            public void onAdFailedToLoad(int errorCode) {
            }
            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
    }

    public static int getDefaultLanguage(Context context) {
        SharedPreferences preferencesSettings = context.getSharedPreferences("langPref", MODE_PRIVATE);
        // A missing "lang" key means first launch: Arabic is stored and returned so later reads
        // find a saved value.
        if (!(preferencesSettings != null && preferencesSettings.contains("lang"))) {
            setDefaultLanguage(AppProperties.ARABIC_LANGUAGE, context);
            return AppProperties.ARABIC_LANGUAGE;
        }
        // Any stored value other than "ar" maps to English.
        if (preferencesSettings.getString("lang", ARABIC_CHAR).equals(ARABIC_CHAR))
            return AppProperties.ARABIC_LANGUAGE;
        return AppProperties.ENGLISH_LANGUAGE;
    }

    public static void setDefaultLanguage(int lang, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("langPref", MODE_PRIVATE).edit();
        // Only ARABIC_LANGUAGE stores Arabic; every other number, including 0, stores English.
        if (lang == AppProperties.ARABIC_LANGUAGE) {
            editor.putString("lang", ARABIC_CHAR);
        } else {
            editor.putString("lang", ENGLISH_CHAR);
        }
        // commit writes synchronously, so a getDefaultLanguage call right after sees the new
        // value.
        editor.commit();
    }

    public void setlocalization(int language) {
        String lang;
        if (language == AppProperties.ARABIC_LANGUAGE) {
            lang = ARABIC_CHAR;
        } else if (language == AppProperties.ENGLISH_LANGUAGE) {
            lang = ENGLISH_CHAR;
        } else {
            // Any other value leaves the current locale untouched.
            return;
        }
        Locale loc = new Locale(lang);
        // Locale.setDefault is static, so this changes the process-wide default locale, not just
        // this activity's.
        loc.setDefault(loc);
        Configuration config = new Configuration();
        config.locale = loc;
        // Only resources loaded after this call use the new language; views already showing text
        // keep it until they are set again.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
