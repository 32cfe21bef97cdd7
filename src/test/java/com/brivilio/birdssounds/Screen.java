package com.brivilio.birdssounds;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** Reads what the bird list shows, row by row, through the app's own adapter. */
final class Screen {
	private Screen() {
	}

	static View row(ListView list, int row) {
		// A null recycled view makes the adapter inflate a fresh row on each call rather than read
		// one on screen.
		return list.getAdapter().getView(row, null, list);
	}

	static String[] rowNames(ListView list, int row) {
		View view = row(list, row);
		return new String[] {
				((TextView) view.findViewById(R.id.leftBirdTxtView)).getText().toString().trim(),
				((TextView) view.findViewById(R.id.rightBirdTxtView)).getText().toString().trim() };
	}
}
