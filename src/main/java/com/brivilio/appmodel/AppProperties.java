/*
 * Holds app-wide settings and a process-wide catalogue of 29 birds that is built the first time it
 * is asked for. Each bird pairs a string id with Arabic and English names, a drawable image and a
 * raw sound resource. Callers get the catalogue through getBirdsList, which fills the static list
 * only while it is empty and otherwise returns the same list. Filling it first stores the given
 * Context in Bird.context, because each Bird decodes its image as soon as its image id is set.
 * LANGUAGE is read by Bird.getName to pick which of the two names to show.
 */
package com.brivilio.appmodel;

import android.content.Context;

import com.brivilio.birdssounds.R;

import java.util.ArrayList;

public class AppProperties {

	/**
	 * Language codes that are compared against LANGUAGE.
	 */
	public static final int ARABIC_LANGUAGE = 2 ;
	public static final int ENGLISH_LANGUAGE = 1 ;
	/**
	 * Mutable global that defaults to Arabic. Bird.getName returns the English name only when this
	 * equals ENGLISH_LANGUAGE, so any other value, not just ARABIC_LANGUAGE, yields the Arabic
	 * name.
	 */
	public static int LANGUAGE = ARABIC_LANGUAGE ;

	public static final String tag = "birdSoundApp";

	/**
	 * Singleton holder. The class keeps all its data in static fields, so the instance itself
	 * carries no state.
	 */
	private static AppProperties instance = null ;
	/**
	 * Starts empty, and emptiness is what triggers the fill in getBirdsList. It is shared by every
	 * caller for the life of the process.
	 */
	private static ArrayList<Bird> birdsList = new ArrayList<Bird>();

	private AppProperties(){}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppProperties getInstance(){
		if(instance == null){
			instance = new AppProperties();
		}
		return instance ;
	}
	
	/**
	 * Returns the shared list itself, so any change a caller makes is seen by every later caller.
	 * If the list is ever emptied, the next call rebuilds all 29 entries. The Context is used only
	 * when that fill happens.
	 */
	public static ArrayList<Bird> getBirdsList(Context context){
		if(birdsList.size() == 0){
			initializeBirdsList(context);
		}
		return birdsList;
	}
	
	/**
	 * Appends entries in id order 1 to 29, so the bird with id n ends up at index n-1. The adapter
	 * relies on this order when it pairs neighbouring entries into rows. Calling it on a non-empty
	 * list would append a second copy of every entry, which is why getBirdsList guards it.
	 */
	private static void initializeBirdsList(Context context){
		// Must run before the first setImageId below, because that setter decodes the bitmap
		// through Bird.context's resources.
		Bird.context = context;
		// The one local variable is reused for every entry. Each block creates a fresh Bird, sets
		// all its fields and adds it, and the image is decoded at setImageId, so every entry
		// already holds its bitmap when it is added.
		Bird bird = new Bird();
		bird.setId("1");
		bird.setArabicName("نقار الخشب");
		bird.setEnglishName("Woodpecker");
		bird.setImageId(R.drawable.naqar_alkhashab);
		bird.setSoundFileId(R.raw.naqar_alkhashab);
		birdsList.add(bird);

		bird = new Bird();
		bird.setId("2");
		bird.setArabicName("الخرشنة");
		bird.setEnglishName("Crested Tern");
		bird.setImageId(R.drawable.khershaneh);
		bird.setSoundFileId(R.raw.khershaneh);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("3");
		bird.setArabicName("البط");
		bird.setEnglishName("Duck");
		bird.setImageId(R.drawable.batt);
		bird.setSoundFileId(R.raw.batt);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("4");
		bird.setArabicName("البط الغواص");
		bird.setEnglishName("Loon");
		bird.setImageId(R.drawable.batt_ghawas);
		bird.setSoundFileId(R.raw.batt_ghawas);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("5");
		bird.setArabicName("الوقواق");
		bird.setEnglishName("Cuckoo");
		bird.setImageId(R.drawable.waqwaq);
		bird.setSoundFileId(R.raw.waqwaq);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("6");
		bird.setArabicName("ابو طيط");
		bird.setEnglishName("Lapwing");
		bird.setImageId(R.drawable.abute6);
		bird.setSoundFileId(R.raw.abute6);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("7");
		bird.setArabicName("شحرور");
		bird.setEnglishName("Blackbird");
		bird.setImageId(R.drawable.sha7ror);
		bird.setSoundFileId(R.raw.sha7ror);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("8");
		bird.setArabicName("السنونو");
		bird.setEnglishName("Swallow");
		bird.setImageId(R.drawable.sonono);
		bird.setSoundFileId(R.raw.sonono);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("9");
		bird.setArabicName("الغراب");
		bird.setEnglishName("Raven");
		bird.setImageId(R.drawable.ghoraab);
		bird.setSoundFileId(R.raw.ghoraab);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("10");
		bird.setArabicName("العندليب");
		bird.setEnglishName("Nightingale");
		bird.setImageId(R.drawable._3andaleeb);
		bird.setSoundFileId(R.raw._3andaleeb);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("11");
		bird.setArabicName("النورس");
		bird.setEnglishName("Gull");
		bird.setImageId(R.drawable.nawras);
		bird.setSoundFileId(R.raw.nawras);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("12");
		bird.setArabicName("نسر");
		bird.setEnglishName("Eagle");
		bird.setImageId(R.drawable.neser);
		bird.setSoundFileId(R.raw.neser);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("13");
		bird.setArabicName("صقر");
		bird.setEnglishName("Falcon");
		bird.setImageId(R.drawable.saqer);
		bird.setSoundFileId(R.raw.saqer);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("14");
		bird.setArabicName("الحمامة");
		bird.setEnglishName("Dove");
		bird.setImageId(R.drawable._7amam);
		bird.setSoundFileId(R.raw._7amam);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("15");
		bird.setArabicName("الحسون");
		bird.setEnglishName("Goldfinch");
		bird.setImageId(R.drawable._7assonthahaby);
		bird.setSoundFileId(R.raw._7assonthahaby);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("16");
		bird.setArabicName("الكناري");
		bird.setEnglishName("Canary");
		bird.setImageId(R.drawable.canary);
		bird.setSoundFileId(R.raw.canary);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("17");
		bird.setArabicName("المينا");
		bird.setEnglishName("Myna");
		bird.setImageId(R.drawable.almena);
		// The image and sound resources are set independently and need not share a name, as in
		// this entry.
		bird.setSoundFileId(R.raw.myna);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("18");
		bird.setArabicName("دنكلة");
		bird.setEnglishName("White-throated Dipper");
		bird.setImageId(R.drawable.denkaleh);
		bird.setSoundFileId(R.raw.denkaleh);
		birdsList.add(bird);

		bird = new Bird();
		bird.setId("19");
		bird.setArabicName("ابو قلنسوة");
		bird.setEnglishName("Blackcap");
		bird.setImageId(R.drawable.abu_qolonswah);
		bird.setSoundFileId(R.raw.abu_qolonswah);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("20");
		bird.setArabicName("الطيطوي");
		bird.setEnglishName("Redshank");
		bird.setImageId(R.drawable.titwi);
		bird.setSoundFileId(R.raw.titwi);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("21");
		bird.setArabicName("السمنة");
		bird.setEnglishName("Turdus merula");
		bird.setImageId(R.drawable.soman);
		bird.setSoundFileId(R.raw.soman);
		birdsList.add(bird);

		bird = new Bird();
		bird.setId("22");
		bird.setArabicName("البجعة");
		bird.setEnglishName("Swan");
		bird.setImageId(R.drawable.baja3);
		bird.setSoundFileId(R.raw.swan);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("23");
		bird.setArabicName("عصفور الشوك");
		bird.setEnglishName("Dunnock");
		bird.setImageId(R.drawable.shouk);
		bird.setSoundFileId(R.raw.shouk);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("24");
		bird.setArabicName("طائر البرقش");
		bird.setEnglishName("Finch");
		bird.setImageId(R.drawable.barqash);
		bird.setSoundFileId(R.raw.barqash);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("25");
		bird.setArabicName("الدبق");
		bird.setEnglishName("Mistle Thrush");
		bird.setImageId(R.drawable.dabaq);
		bird.setSoundFileId(R.raw.dabaq);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("26");
		bird.setArabicName("الببغاء");
		bird.setEnglishName("Parrot");
		bird.setImageId(R.drawable.babghaa);
		bird.setSoundFileId(R.raw.parrot);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("27");
		bird.setArabicName("طاووس");
		bird.setEnglishName("Peacock");
		bird.setImageId(R.drawable.tawoos);
		bird.setSoundFileId(R.raw.tawoos);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("28");
		bird.setArabicName("البومة");
		bird.setEnglishName("Owl");
		bird.setImageId(R.drawable.bumeh);
		bird.setSoundFileId(R.raw.bumeh);
		birdsList.add(bird);
		
		bird = new Bird();
		bird.setId("29");
		bird.setArabicName("طائر بقويقة سلطانية");
		bird.setEnglishName("Black-tailed Godwit");
		bird.setImageId(R.drawable.beqweqah_soltanih);
		bird.setSoundFileId(R.raw.beqweqah_soltanih);
		// Last entry, leaving the list at 29 items. That odd count means the adapter's final row
		// has an empty right half.
		birdsList.add(bird);

	}
}
