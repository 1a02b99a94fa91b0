package edu.telrorex.exam.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Layout debugging aids: while the switch is on, views show their debug colours and notes.
 */
public final class DebugViews {

	/**
	 * Off by default, so both helpers do nothing. Turning it on affects only views styled after
	 * that.
	 */
	public static boolean enabled = false;

	public static void setDebugBackground(View view, int color) {
		if (enabled) {
			view.setBackgroundColor(color);
		}
	}

	public static void addDebugText(ViewGroup container, String text) {
		if (enabled) {
			TextView note = new TextView(container.getContext());
			note.setText(text);
			container.addView(note);
		}
	}
}
