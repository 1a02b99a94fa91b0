/*
 * Click handler tied to one color swatch; a click asks the owning ColorSelectorView to make that
 * swatch the active, selected color.
 */
package edu.telrorex.imageprocessing;

import android.view.View;
import android.widget.TextView;

final class ColorClickListener implements View.OnClickListener {
	final ColorSelectorView selector;
	final TextView colorView;
	ColorClickListener(ColorSelectorView selector, TextView colorView) {
		this.selector = selector;
		this.colorView = colorView;
	}
	@Override
	public final void onClick(View view) {
		// Set the new "active" color
		selector.setActiveColor(colorView);
	}
}
