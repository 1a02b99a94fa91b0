/*
 * Click handler that scales the image to fit inside its view, keeping its aspect ratio and
 * centring it.
 */
package edu.telrorex.main;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ImageViewerFitListener
implements View.OnClickListener
{
	final ImageViewerActivity activity;

	ImageViewerFitListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		ViewParent buttonsLayout = view.getParent();
		// Relies on the nesting button, buttons layout, image layout; child 0 of the image layout
		// is the overlays LinearLayout, whose child 0 is the ImageView.
		LinearLayout imageLayout = (LinearLayout) buttonsLayout.getParent();
		LinearLayout overlaysLayout = (LinearLayout) imageLayout.getChildAt(0);
		ImageView imageView = (ImageView) overlaysLayout.getChildAt(0);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
