/*
 * Shows the picture layout held in ExamState.viewerData inside this activity's container and wires
 * close, center and fit buttons to listeners that receive this activity.
 */
package edu.telrorex.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.answer.DataUI;
import edu.telrorex.exam.ExamState;

public class ImageViewerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.image_viewer_activity);
		// The clicked picture's layout is added to this container when one is present, with clicks
		// disabled for viewing.
		final LinearLayout layout = (LinearLayout)findViewById(R.id.dataContainer);    
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	

		// When viewerData is null the container stays empty, but the buttons are still wired.
		final DataUI viewerData = ExamState.viewerData;
		
		if (viewerData != null) {
			viewerData.disableClick();
			layout.addView(viewerData.getLayout(), params);         
		}
		
		// Each button gets its own listener object built with this activity, and the actions live
		// in those listener classes.
		Button btn = (Button)findViewById(R.id.btnClose);
		ImageViewerBackListener listener = new ImageViewerBackListener(this);
		btn.setOnClickListener(listener);
		
		btn = (Button)findViewById(R.id.btnFix);
		ImageViewerCenterListener listener2 = new ImageViewerCenterListener(this);
		btn.setOnClickListener(listener2);

		btn = (Button)findViewById(R.id.btnFull);
		ImageViewerFitListener listener3 = new ImageViewerFitListener(this);
		btn.setOnClickListener(listener3);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.image_viewer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
