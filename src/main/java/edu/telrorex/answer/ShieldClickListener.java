/*
 * Opens the image viewer for a shield question. On click it stores the clicked view's DataUI tag
 * and the owner's question in ExamState, then starts ImageObjectViewerActivity from the view's
 * context.
 */
package edu.telrorex.answer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import edu.telrorex.exam.ExamState;
import edu.telrorex.main.ImageObjectViewerActivity;

final class ShieldClickListener implements View.OnClickListener {

    ShieldClickListener(ShieldQuestionView shieldQuestionView) {
        this.owner = shieldQuestionView;
	}

    final ShieldQuestionView owner;

	public final void onClick(View v) {
		try {
			// The view must live in an Activity. A different context, or a tag that is not a
			// DataUI, throws and is reported by the toast and log below.
			Activity parent = (Activity) v.getContext();
			ExamState.viewerData = (DataUI) v.getTag();
			ExamState.setCurrentQuestion(this.owner.question);
			Intent intent = new Intent(parent, ImageObjectViewerActivity.class);
			parent.startActivity(intent);
		} // .try
		catch (Exception ex) {
			Toast.makeText(v.getContext(), "ERROR: " + ex.getMessage(),
					Toast.LENGTH_SHORT).show();
			Log.i("setOnClickListener", ex.getMessage());
		} // .try
	} // .onClick

} // .ShieldClickListener
