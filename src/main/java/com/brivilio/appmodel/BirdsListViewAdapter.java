/*
 * Feeds a list view with rows that each show two birds side by side. Row p shows list entries 2p
 * on the left and 2p+1 on the right, so an odd-sized list leaves the last row's right half blank.
 * Each half has an image, a name and an indicator view. The indicator gets the selected bitmap and
 * the activity's animation when its bird's id matches MainActivity.runningBird, and that view is
 * stored in MainActivity.runningView; otherwise it gets the unselected bitmap. Every indicator
 * carries its bird's id as its tag along with the shared click listener, and rows are reused
 * through a ViewHolder.
 */
package com.brivilio.appmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.birdssounds.MainActivity;
import com.brivilio.birdssounds.R;

import java.util.ArrayList;

public class BirdsListViewAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public MainActivity context;
	public View.OnClickListener clickListener;

	/**
	 * Decoded once per process by the first adapter constructed, then shared by every later
	 * adapter.
	 */
	private static Bitmap selectedBitmap;
	private static Bitmap unSelectedBitmap;

	/**
	 * Caches a row's eight child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		TextView leftBirdTxtView;
		ImageView leftBirdImgView;
		ImageView leftBirdSelectedImgView;
		RelativeLayout leftBirdLayout;
		TextView rightBirdTxtView;
		ImageView rightBirdImgView;
		ImageView rightBirdSelectedImgView;
		RelativeLayout rightBirdLayout;

	}

	/**
	 * Birds in display order, consumed two per row.
	 */
	ArrayList<Bird> itemList;

	public BirdsListViewAdapter(final MainActivity context,
			ArrayList<Bird> itemList, View.OnClickListener clickListener) {
		this.context = context;
		this.itemList = itemList;
		this.clickListener = clickListener;
		// Only selectedBitmap is tested, because both bitmaps are assigned together in this block.
		if (selectedBitmap == null) {
			selectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.selected);
			unSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.unselected);
		}
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Row count is the list size divided by two, rounded up. For example, 29 birds give 14 + 1
		// = 15 rows, 28 give 14, and an empty list gives 0.
		if (itemList.size() % 2 == 0)
			return itemList.size() / 2;
		else
			return (itemList.size() / 2) + 1;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		// Example: with 29 birds, row 14 uses left index 28 and right index 29. Index 29 is past
		// the end of the list, so that right half is blanked below.
		int leftBirdPosition = position * 2;
		int rightBirdPosition = position * 2 + 1;
		final ViewHolder viewHolder;
		// A new row is inflated and its children cached in the tag, while a recycled row reads
		// them back. Because a recycled row still shows the previous bird, every view below is
		// reset in every branch.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.birds_row, null);
			viewHolder.leftBirdImgView = rowView.findViewById(R.id.leftBirdImg);
			viewHolder.leftBirdSelectedImgView = rowView.findViewById(R.id.leftBirdSelectedImg);
			viewHolder.leftBirdTxtView = rowView.findViewById(R.id.leftBirdTxtView);
			viewHolder.leftBirdLayout = rowView.findViewById(R.id.leftBirdLayout);

			viewHolder.rightBirdImgView = rowView.findViewById(R.id.rightBirdImg);
			viewHolder.rightBirdSelectedImgView = rowView.findViewById(R.id.rightBirdSelectedImg);
			viewHolder.rightBirdTxtView = rowView.findViewById(R.id.rightBirdTxtView);
			viewHolder.rightBirdLayout = rowView.findViewById(R.id.rightBirdLayout);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}
		// set Left Bird UI
		final Bird leftBird = itemList.get(leftBirdPosition);
		viewHolder.leftBirdImgView.setImageBitmap(leftBird.getImage());
		viewHolder.leftBirdTxtView.setText(leftBird.getName());
		if (MainActivity.runningBird != null
				&& MainActivity.runningBird.getId() == leftBird.getId()) {
			// If anything in this block throws, the indicator falls back to the unselected bitmap
			// with no animation.
			try {
				viewHolder.leftBirdSelectedImgView
						.startAnimation(context.animation);
				viewHolder.leftBirdSelectedImgView
						.setImageBitmap(selectedBitmap);
				// Records the indicator that is currently marked as selected, so it is reachable
				// outside the adapter.
				MainActivity.runningView = viewHolder.leftBirdSelectedImgView;
			} catch (Exception e) {
				viewHolder.leftBirdSelectedImgView
						.setImageBitmap(unSelectedBitmap);
				viewHolder.leftBirdSelectedImgView.clearAnimation();
			}
		} else {
			viewHolder.leftBirdSelectedImgView.setImageBitmap(unSelectedBitmap);
			viewHolder.leftBirdSelectedImgView.clearAnimation();
		}
		// The listener and tag are reassigned on every bind, so a recycled row never keeps the
		// previous bird's id.
		viewHolder.leftBirdSelectedImgView.setOnClickListener(clickListener);
		viewHolder.leftBirdSelectedImgView.setTag(leftBird.getId());

		// set Right Bird UI
		if (itemList.size() > rightBirdPosition) {
			final Bird rightBird = itemList.get(rightBirdPosition);
			viewHolder.rightBirdImgView.setImageBitmap(rightBird.getImage());
			viewHolder.rightBirdTxtView.setText(rightBird.getName());
			if (MainActivity.runningBird != null
					&& MainActivity.runningBird.getId() == rightBird.getId()) {
				try {
					viewHolder.rightBirdSelectedImgView
							.setImageBitmap(selectedBitmap);
					viewHolder.rightBirdSelectedImgView.clearAnimation();
					viewHolder.rightBirdSelectedImgView
							.startAnimation(context.animation);
					MainActivity.runningView = viewHolder.rightBirdSelectedImgView;
				} catch (Exception e) {
					viewHolder.rightBirdSelectedImgView
							.setImageBitmap(unSelectedBitmap);
					viewHolder.rightBirdSelectedImgView.clearAnimation();
				}
			}else {
				viewHolder.rightBirdSelectedImgView
				.setImageBitmap(unSelectedBitmap);
				viewHolder.rightBirdSelectedImgView.clearAnimation();
			}
			viewHolder.rightBirdSelectedImgView.setOnClickListener(clickListener);
			viewHolder.rightBirdSelectedImgView.setTag(rightBird.getId());
		} else {
			// Clears the image, indicator, listener and tag so that a tap on this half, or a
			// recycled row, carries no leftover bird id. The text is set to spaces rather than to
			// an empty string.
			viewHolder.rightBirdImgView.setImageBitmap(null);
			viewHolder.rightBirdTxtView.setText("                         ");
			viewHolder.rightBirdSelectedImgView.setOnClickListener(null);
			viewHolder.rightBirdSelectedImgView.setTag(null);
			viewHolder.rightBirdSelectedImgView.setImageBitmap(null);
			viewHolder.rightBirdSelectedImgView.clearAnimation();
			
		}
		return rowView;
	}
}
