/*
 * Opens ImageViewerActivity for a tapped image: the DataUI in the view's tag is put into the
 * shared ExamState.viewerData before the activity starts, because the intent carries no extras.
 */
package edu.telrorex.answer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import edu.telrorex.exam.ExamState;
import edu.telrorex.main.ImageViewerActivity;

final class ImageClickListener implements View.OnClickListener {
    final DataUI dataUi;

    ImageClickListener(DataUI dataUi) {
        this.dataUi = dataUi;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = v.getContext();

        try {
            // The cast fails when the view's context is not an Activity; that, like any other
            // exception here, ends in a short toast.
            Activity activity = (Activity) ctx;
            ExamState.viewerData = (DataUI) v.getTag();
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            activity.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(ctx, "ERROR: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
