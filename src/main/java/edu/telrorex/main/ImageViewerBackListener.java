/*
 * Click handler that acts like the back key: it calls onBackPressed on the clicked view's context,
 * which must be an Activity.
 */
package edu.telrorex.main;

import android.app.Activity;
import android.view.View;

final class ImageViewerBackListener
implements View.OnClickListener
{
	final ImageViewerActivity activity;

	ImageViewerBackListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Activity myActivity = (Activity) view.getContext();
		myActivity.onBackPressed();
	}
}
