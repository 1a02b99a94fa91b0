/*
 * Starts a run grouped by section: a click calls ExamActivity.startExamRun with BySection, which
 * reads the sections spinner.
 */
package edu.telrorex.examlayout;

import android.view.View;

import edu.telrorex.exam.ExamGrouping;

final class SectionClickListener implements View.OnClickListener {
    final ExamActivity activity;

    SectionClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startExamRun(ExamGrouping.BySection);
    }
}
