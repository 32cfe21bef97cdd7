/*
 * Models one bird with an id, two names, a sound resource id, an image resource id and the decoded
 * bitmap. getName returns the English name when AppProperties.LANGUAGE equals ENGLISH_LANGUAGE and
 * the Arabic name otherwise. The static context must be set before setImageId is called, because
 * that setter decodes the bitmap immediately and stores it for getImage.
 */
package com.brivilio.appmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Bird {
	private String id;
	private String arabicName;
	private String englishName;
	private int soundFileId;
	private int imageId;
	private Bitmap image;
	
	public static Context context;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setArabicName(String name) {
		this.arabicName = name;
	}
	
	public String getName() {
		if(AppProperties.LANGUAGE == AppProperties.ENGLISH_LANGUAGE){
			return englishName;
		}else{
			return arabicName;
		}
	}
	
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	
	public int getSoundFileId() {
		return soundFileId;
	}
	public void setSoundFileId(int soundFileId) {
		this.soundFileId = soundFileId;
	}
	public int getImageId() {
		return imageId;
	}
	public void setImageId(int imageId) {
		this.imageId = imageId;
		this.image = BitmapFactory.decodeResource(context.getResources(), imageId);
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	@Override
	public String toString() {
		return "Bird [id=" + id + ", arabicName=" + arabicName
				+ ", englishName=" + englishName + ", soundFileId="
				+ soundFileId + ", imageId=" + imageId + ", image=" + image
				+ "]";
	}
	
}
