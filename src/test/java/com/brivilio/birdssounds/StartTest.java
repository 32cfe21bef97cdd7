/*
 * These tests start the app from the package's launch intent, the same way the launcher does. They
 * wait for SplashActivity to finish and then build MainActivity from the intent the splash
 * started. One test checks the first launch in Arabic with all 15 rows and prints them, and the
 * other saves English before launching.
 */
package com.brivilio.birdssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.appmodel.AppProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and prints the main screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static MainActivity launch() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// This polls in real time, 50 times at most at 100 ms each, so about 5 s. It stops as soon
		// as the splash is finishing.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue("splash finishes after its wait", splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("splash starts the main screen", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the started intent, so the main screen is built here from that
		// same intent.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	private static String title(MainActivity main) {
		return ((TextView) main.findViewById(R.id.titleTextView)).getText().toString();
	}

	@Test
	public void firstLaunchOpensMainScreenWithAllBirdsInArabic() throws Exception {
		MainActivity main = launch();
		// With no choice saved before, the launch stores "ar".
		assertEquals("ar", main.getSharedPreferences("langPref", Context.MODE_PRIVATE).getString("lang", null));
		assertEquals("أصوات الطيور", title(main));
		ListView list = main.findViewById(R.id.birdsList);
		// The list has 15 rows with two birds each, and row 14's right slot is empty.
		assertEquals(15, list.getAdapter().getCount());

		System.out.println(title(main));
		for (int row = 0; row < 15; row++) {
			String[] names = Screen.rowNames(list, row);
			System.out.println(names[0] + "  |  " + names[1]);
		}
		assertEquals("نقار الخشب", Screen.rowNames(list, 0)[0]);
		assertEquals("طائر بقويقة سلطانية", Screen.rowNames(list, 14)[0]);
		assertEquals("", Screen.rowNames(list, 14)[1]);
	}

	@Test
	public void savedEnglishChoiceStartsInEnglish() throws Exception {
		// English is saved before launch, so the main screen starts in English.
		BaseActivity.setDefaultLanguage(AppProperties.ENGLISH_LANGUAGE, RuntimeEnvironment.getApplication());
		MainActivity main = launch();
		assertEquals("Birds Sounds", title(main));
		assertEquals("Woodpecker", Screen.rowNames(main.findViewById(R.id.birdsList), 0)[0]);
	}
}
