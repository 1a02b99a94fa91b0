/*
 * Starts a run grouped by take set: a click calls ExamActivity.startExamRun with ByTakeSet, which
 * reads the take-set spinner.
 */
package edu.telrorex.examlayout;

import android.view.View;

import edu.telrorex.exam.ExamGrouping;

final class TakeSetClickListener implements View.OnClickListener {
    final ExamActivity activity;

    TakeSetClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startExamRun(ExamGrouping.ByTakeSet);
    }
}
