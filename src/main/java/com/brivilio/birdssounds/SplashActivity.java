package com.brivilio.birdssounds;

import android.content.Intent;
import android.os.Bundle;

import com.brivilio.appmodel.AppProperties;

public class SplashActivity extends BaseActivity {

    /** Duration of wait **/
    private final int welcomeScreenDisplay = 1000;

    /**
     * Called when the activity is first created.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        /**
         * setting up the language
         */
        AppProperties.LANGUAGE = getDefaultLanguage(SplashActivity.this);
        setlocalization(AppProperties.LANGUAGE);

        Thread welcomeThread = new Thread() {
            int wait = 0;

            @Override
            public void run() {
                try {
                    super.run();
                    /**
                     * use while to get the splash time. Use sleep() to increase
                     * the wait variable for every 100L.
                     */
                    while (wait < welcomeScreenDisplay) {
                        sleep(100);
                        wait += 100;
                    }
                } catch (Exception e) {
                    System.out.println("EXc=" + e);

                } finally {
                    /**
                     * Called after splash times up. Do some action after
                     * splash times up. Here we moved to another main activity
                     * class
                     */
                    startActivity(new Intent(SplashActivity.this,
                            MainActivity.class));
                    // Finishing the splash keeps it off the back stack, so back from the main
                    // screen does not return here.
                    finish();
                }
            }
        };
        welcomeThread.start();
    }

}
