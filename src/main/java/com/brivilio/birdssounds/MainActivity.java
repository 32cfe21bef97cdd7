/*
 * Lists birds and plays one bird's sound at a time, with a language toggle and banner and
 * interstitial ads. onCreate applies the saved locale, builds the widgets and the list, and passes
 * this activity to the adapter as click listener, so clicks on bird images arrive in onClick. A
 * click looks the bird up by the view's tag, swaps the image, plays the sound through a fresh
 * MediaPlayer and spins the image; clicking the same bird again stops it. The static runningBird
 * and runningView hold the playing pair and are cleared by onCompletion, onError, a stop click and
 * onDestroy. The language button flips AppProperties.LANGUAGE, saves it, reapplies the locale and
 * rebuilds the screen.
 */
package com.brivilio.birdssounds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.appmodel.AppProperties;
import com.brivilio.appmodel.Bird;
import com.brivilio.appmodel.BirdsListViewAdapter;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private ListView listView;
    private TextView titleTxtView;
    private ImageButton langButton;
	/**
	 * Filled only while empty, so a rebuild after a language switch keeps the same Bird objects
	 * and the identity check in onClick still matches.
	 */
	private ArrayList<Bird> birdsList = new ArrayList<Bird>();
	private BirdsListViewAdapter adapter;

	private Bitmap selectedBitmap, unSelectedBitmap;

	// media player for the bird sounds
	private MediaPlayer mediaPlayer = null;
	public static Bird runningBird = null;
	public Animation animation;
	public static ImageView runningView = null;
	/**
	 * Static, so the count carries over to later instances in the same process.
	 */
	private static int playedSoundsCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        // The locale is set before createWidgets so the title and other strings load in the chosen
        // language.
        setlocalization(AppProperties.LANGUAGE);
		createWidgets();
		initializeListView();

		// This first player has no data source; the first playSound releases and replaces it.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);

        addAdsLayout();
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage(R.string.exit_confirmation).setCancelable(true)
				.setTitle(R.string.note)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        MainActivity.this.finish();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
		} catch (Exception e) {
		}
		// Cleared so a later instance does not start with a bird or view from this destroyed
		// layout.
		runningBird = null;
		runningView = null;
	}

	private void createWidgets() {
		listView = findViewById(R.id.birdsList);
        langButton = findViewById(R.id.langButton);

        langButton.setOnClickListener(this);
        // The button shows the language a click switches to, not the current one.
        if(AppProperties.LANGUAGE == AppProperties.ARABIC_LANGUAGE){
            langButton.setImageDrawable(getResources().getDrawable(R.drawable.en_lang));
        }else if(AppProperties.LANGUAGE == AppProperties.ENGLISH_LANGUAGE){
            langButton.setImageDrawable(getResources().getDrawable(R.drawable.ar_lang));
        }
		// Bitmaps are decoded once per instance; the rebuild after a language switch reuses them.
		if (selectedBitmap == null || unSelectedBitmap == null) {
            selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selected);
            unSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.unselected);
		}
        titleTxtView = findViewById(R.id.titleTextView);
        titleTxtView.setText(R.string.title);
	}

	public void initializeListView() {
		if (birdsList.size() == 0) {
            birdsList = AppProperties.getBirdsList(this);
		}
		adapter = new BirdsListViewAdapter(this, birdsList, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
        if(view.equals(langButton)){
            if(AppProperties.LANGUAGE == AppProperties.ENGLISH_LANGUAGE){
                AppProperties.LANGUAGE = AppProperties.ARABIC_LANGUAGE;
            }else{
                AppProperties.LANGUAGE = AppProperties.ENGLISH_LANGUAGE;
            }
            setDefaultLanguage(AppProperties.LANGUAGE, this);
            setlocalization(AppProperties.LANGUAGE);
            int lastSelectedOption = 0;
            if (runningBird == null){
                lastSelectedOption = listView.getFirstVisiblePosition();
            }else{
                try{
                    // Example: id "7" gives (7 - 1) / 2 = 3, so the list is scrolled to position
                    // 3; id "3" gives 1, clamped to 0; a non-numeric id falls back to the first
                    // visible row.
                    lastSelectedOption = Integer.parseInt(runningBird.getId());
                    lastSelectedOption = (lastSelectedOption -1 ) / 2;
                    if(lastSelectedOption <= 1){
                        lastSelectedOption = 0;
                    }
                }catch (Exception e) {
                    lastSelectedOption = listView.getFirstVisiblePosition();
                }
            }
            // Rerun so the title and button icon are reloaded under the new locale, and a new
            // adapter rebuilds the rows.
            createWidgets();
            initializeListView();
            listView.setSelection(lastSelectedOption);
        }else if (view instanceof ImageView) {
			// Counts every image click, including stop clicks and clicks whose tag matches no
			// bird.
			playedSoundsCount ++;
			Log.d(tag, "played sound count == " + playedSoundsCount);
			// Only the seventh click loads an interstitial; the count keeps rising until onResume
			// finds it above 7 and resets it.
			if(playedSoundsCount == 7){
				addInterstitialAds();
			}
			Bird bird = findBirdById((String) view.getTag());
			if (bird != null) {
				ImageView imageView = (ImageView) view;
				// Reference comparison, valid because birdsList keeps its Bird objects across
				// rebuilds.
				if (runningBird == bird) {// same bird clicked again: stop it
					runningView.setImageBitmap(unSelectedBitmap);
					runningView.clearAnimation();
					runningBird = null;
					runningView = null;
					if (mediaPlayer != null) {
						mediaPlayer.stop();
					}
					
				} else {// play another bird
					if (runningBird != null) {
						runningView.setImageBitmap(unSelectedBitmap);
						runningView.clearAnimation();
						runningBird = null;
					}
					runningBird = bird;
					runningView = imageView;
					imageView.setImageBitmap(selectedBitmap);
					// The duration is 0 if playback failed, and animateImage then falls back to
					// 60000 ms.
					int duration = playSound(bird.getSoundFileId());
					animateImage(imageView, duration);
				}
			}
		}
	}

	private void animateImage(ImageView view, int duration) {
		if (duration <= 0) {
			duration = 60000;
		}
		// Integer math before the float conversion: 4000 ms gives 4000 * 360 / 2000 = 720 degrees
		// over 4000 ms, one turn every 2 seconds; the 60000 ms fallback gives 10800.
		float toDegrees = duration * 360/2000;
		animation = new RotateAnimation(0.0f, toDegrees, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		// Repeats until a stop click, completion or error clears the animation.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}

	private Bird findBirdById(String birdId) {
		for (int i = 0, size = birdsList.size(); i < size; i++) {
			if (birdsList.get(i).getId().equals(birdId)) {
				return birdsList.get(i);
			}
		}
		return null;
	}

	/**
	 * The previous player is released before a new one is created, so only one sound plays; if
	 * MediaPlayer.create returns null, the next call throws, the message is logged and 0 is
	 * returned.
	 */
	public int playSound(int soundFileId) {
		int duration = 0;
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		
		try {
			mediaPlayer = MediaPlayer.create(MainActivity.this, soundFileId);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.start();
			duration = mediaPlayer.getDuration();

		} catch (Exception e) {
            Log.d(tag, "exception message == " + e.getMessage());
		}
		return duration;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		try {
			runningBird = null;
			runningView.clearAnimation();
			runningView.setImageBitmap(unSelectedBitmap);
			runningView = null;
		} catch (Exception e) {
		}
		// Returning false makes MediaPlayer also call onCompletion, whose try block absorbs the
		// now-null runningView.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		try {
			runningBird = null;
			runningView.clearAnimation();
			runningView.setAnimation(null);
			runningView.setImageBitmap(unSelectedBitmap);
			runningView = null;
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets only once the count is past 7, so the next interstitial comes after another seven
		// clicks.
		if(playedSoundsCount > 7){
			playedSoundsCount = 0;
		}
	}

}
