/*
 * Builds a horizontal row of five shield images. The first level images use shield_bw and the rest
 * use shield.
 */
package edu.telrorex.exam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import edu.cet.starter4.R;

public final class ShieldRating {

	public static View createRatingView(View v, int level) {

		// Out-of-range levels become 5. For example, -1 or 7 both draw all five with shield_bw.
		if (level < 0 || level > 5) {
			level = 5;
		} // .if

		LinearLayout result = null;

		// Zero width with weight 1 gives each of the five images an equal fifth of the row. One
		// params object is shared by all of them.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

		result = new LinearLayout(v.getContext());
		result.setOrientation(LinearLayout.HORIZONTAL);

		for (int i = 1; i <= 5; i++) {
			ImageView shield = new ImageView(v.getContext());
			if (i <= level) {
				shield.setImageResource(R.drawable.shield_bw);
			} else {
				shield.setImageResource(R.drawable.shield);
			} // .if
			result.addView(shield, layoutParams);
		} // .for
		return result;
	}
}
