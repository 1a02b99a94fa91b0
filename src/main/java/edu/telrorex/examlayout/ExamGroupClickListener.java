/*
 * Click handler that ExamActivity sets on the exam-group label; its onClick takes no action.
 */
package edu.telrorex.examlayout;

import android.view.View;

final class ExamGroupClickListener implements View.OnClickListener {
    final ExamActivity activity;

    ExamGroupClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
