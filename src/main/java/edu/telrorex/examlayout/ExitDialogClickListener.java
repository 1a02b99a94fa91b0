/*
 * Yes-button handler of the back-key quit dialog in ExamRunActivity: it stops the audio through
 * ExamState, then finishes the activity.
 */
package edu.telrorex.examlayout;

import android.content.DialogInterface;

import edu.telrorex.exam.ExamState;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ExamRunActivity activity;

    ExitDialogClickListener(ExamRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExamState.stopAudio(activity.getApplicationContext(), false);
        activity.finish();
    }
}
