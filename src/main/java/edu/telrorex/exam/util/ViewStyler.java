package edu.telrorex.exam.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import edu.telrorex.answer.AnswerIdHelper;

/**
 * Shared looks of the answer rows.
 */
public final class ViewStyler {

	public static void applyPadding(View view) {
		int margin = AnswerIdHelper.getQuadMargin(view);
		view.setPadding(margin, margin, margin, margin);
	}

	public static void applyGrayTheme(View view) {
		view.setBackgroundColor(Color.LTGRAY);
	}

	/**
	 * Turns off the view and everything inside it, so a shown answer can no longer be changed.
	 */
	public static void disableRecursive(View view) {
		// Disabling a ViewGroup does not disable its children, hence the walk. Views added later
		// stay enabled.
		view.setEnabled(false);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				disableRecursive(group.getChildAt(i));
			}
		}
	}
}
