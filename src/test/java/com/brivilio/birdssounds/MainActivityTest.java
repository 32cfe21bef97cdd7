/*
 * These Robolectric tests drive MainActivity's bird list by clicking icons and checking the
 * outcome. Building a new activity does not reset the static language, running bird, running view
 * or played-sound count, so the setup resets each one and each test starts clean.
 * ShadowMediaPlayer gives every source an 800 ms sound, and each new player's shadow is kept so a
 * test can read its source and state. The helper assertions check the selected or unselected icon
 * and whether a rotation is running, and ad requests are counted from entries logged under the
 * "Ads" tag.
 */
package com.brivilio.birdssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.appmodel.AppProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShadowMediaPlayer player;
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ListView list;

	@Before
	public void startMainScreen() {
		AppProperties.LANGUAGE = AppProperties.ARABIC_LANGUAGE;
		MainActivity.runningBird = null;
		MainActivity.runningView = null;
		// The interstitial test counts clicks from zero, so the static count is reset here through
		// reflection.
		ReflectionHelpers.setStaticField(MainActivity.class, "playedSoundsCount", 0);
		// MediaInfo(800, 0) gives each source an 800 ms duration and no preparation delay, so a
		// clicked sound starts at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
		// This holds the shadow of the most recently created player, so after a switch it refers
		// to the new bird's player.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		list = main.findViewById(R.id.birdsList);
	}

	/**
	 * Each call inflates a new row view through the adapter with no view to reuse. A second call
	 * therefore shows whether the adapter draws the playing state again.
	 */
	private ImageView icon(int row, boolean right) {
		return Screen.row(list, row).findViewById(
				right ? R.id.rightBirdSelectedImg : R.id.leftBirdSelectedImg);
	}

	private static int shownImage(ImageView view) {
		// This reads the resource id the icon's bitmap was decoded from. The cast fails if the
		// icon holds anything but a BitmapDrawable.
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	private static void assertPlaying(ImageView view) {
		assertEquals(R.drawable.selected, shownImage(view));
		assertTrue(view.getAnimation() instanceof RotateAnimation);
	}

	private static void assertIdle(ImageView view) {
		assertEquals(R.drawable.unselected, shownImage(view));
		assertNull(view.getAnimation());
	}

	@Test
	public void tappingBirdsPlaysSwitchesAndStopsTheirSounds() {
		ImageView woodpecker = icon(0, false);
		ImageView tern = icon(0, true);
		woodpecker.performClick();
		assertPlaying(woodpecker);
		assertEquals(R.raw.naqar_alkhashab, player.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// Tapping the other slot stops the first sound and resets its icon before the new player
		// starts.
		tern.performClick();
		assertIdle(woodpecker);
		assertPlaying(tern);
		assertEquals(R.raw.khershaneh, player.getSourceResId());

		// Tapping the playing icon again stops it instead of restarting it, and clears
		// runningBird.
		tern.performClick();
		assertIdle(tern);
		assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
		assertNull(MainActivity.runningBird);
	}

	@Test
	public void finishedSoundReturnsIconToIdle() {
		ImageView myna = icon(8, false);
		myna.performClick();
		assertEquals(R.raw.myna, player.getSourceResId());
		// This ends the sound as if it had played to the end.
		player.invokeCompletionListener();
		assertIdle(myna);
		assertNull(MainActivity.runningBird);
	}

	@Test
	public void emptySlotOfLastRowPlaysNothingWhenItsViewIsReused() {
		// Row 0's view is handed in for reuse as row 14. Row 14's right slot has no bird, so a
		// click there must not start row 0's sound.
		View reused = list.getAdapter().getView(14, Screen.row(list, 0), list);
		reused.findViewById(R.id.rightBirdSelectedImg).performClick();
		assertNull(MainActivity.runningBird);
	}

	@Test
	public void soundThatCannotPlaySpinsForAMinuteUntilTappedAgain() {
		// With no media info the player cannot play the sound, but the icon still spins, for 60000
		// ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		ImageView woodpecker = icon(0, false);
		woodpecker.performClick();
		assertPlaying(woodpecker);
		assertEquals(60000, woodpecker.getAnimation().getDuration());

		woodpecker.performClick();
		assertIdle(woodpecker);
		assertNull(MainActivity.runningBird);
	}

	/**
	 * Lays the list out where it stands without idling the main looper: the host advances its
	 * clock through the icon's endless rotation there, which would finish the sound.
	 */
	private void layOutList() {
		// Exact specs at the list's current size make layout only rebuild its children for the new
		// first visible position.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	@Test
	public void languageButtonSwitchesSavesAndKeepsPlayingBirdInView() {
		// Row 4's right bird starts playing, so after the switch the list must show row 4 first
		// with its icon still playing.
		icon(4, true).performClick();
		main.findViewById(R.id.langButton).performClick();
		layOutList();

		assertEquals(AppProperties.ENGLISH_LANGUAGE, AppProperties.LANGUAGE);
		// The choice is saved under "lang" in the "langPref" preferences.
		assertEquals("en", main.getSharedPreferences("langPref", 0).getString("lang", null));
		assertEquals("Birds Sounds", ((TextView) main.findViewById(R.id.titleTextView)).getText().toString());
		assertEquals("Woodpecker", Screen.rowNames(list, 0)[0]);
		assertEquals("Black-tailed Godwit", Screen.rowNames(list, 14)[0]);
		ImageView button = main.findViewById(R.id.langButton);
		assertEquals(R.drawable.ar_lang, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertEquals(4, list.getFirstVisiblePosition());
		assertPlaying(icon(4, true));

		button.performClick();
		assertEquals(AppProperties.ARABIC_LANGUAGE, AppProperties.LANGUAGE);
		assertEquals("ar", main.getSharedPreferences("langPref", 0).getString("lang", null));
		assertEquals("نقار الخشب", Screen.rowNames(list, 0)[0]);
		assertEquals(R.drawable.en_lang, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void languageSwitchWithNothingPlayingKeepsTheFirstVisibleRow() {
		// Row 6 is scrolled to the top and laid out first, so it is the first visible row before
		// the switch.
		list.setSelection(6);
		layOutList();
		main.findViewById(R.id.langButton).performClick();
		layOutList();
		assertEquals(6, list.getFirstVisiblePosition());
	}

	@Test
	public void backAsksBeforeExiting() {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("تنبيه", shadowOf(dialog).getTitle().toString());
		assertEquals("هل تريد الخروج؟", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal only takes effect once the main looper runs its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	private static long adRequests(String kind) {
		// This counts log messages from the "Ads" tag that start with kind, such as "banner
		// requested" or "interstitial requested for ...".
		return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(kind)).count();
	}

	@Test
	public void bannerIsRequestedAndEverySeventhSoundRequestsAnInterstitial() {
		assertEquals(1, adRequests("banner"));
		View woodpecker = icon(0, false);
		for (int i = 0; i < 6; i++) {
			woodpecker.performClick();
		}
		assertEquals(0, adRequests("interstitial"));
		woodpecker.performClick();
		assertEquals(1, adRequests("interstitial"));

		woodpecker.performClick();
		// After this pause and resume, six clicks bring no new interstitial and the seventh click
		// requests one.
		controller.pause().resume();
		for (int i = 0; i < 6; i++) {
			woodpecker.performClick();
		}
		assertEquals(1, adRequests("interstitial"));
		woodpecker.performClick();
		assertEquals(2, adRequests("interstitial"));
	}
}
