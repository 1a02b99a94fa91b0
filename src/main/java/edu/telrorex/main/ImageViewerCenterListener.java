/*
 * Click handler that shows the image unscaled and centred in its view, so a large image is cropped
 * rather than shrunk.
 */
package edu.telrorex.main;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ImageViewerCenterListener
implements View.OnClickListener
{
	final ImageViewerActivity activity;

	ImageViewerCenterListener(ImageViewerActivity activity)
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
		imageView.setScaleType(ImageView.ScaleType.CENTER);
	}
}
