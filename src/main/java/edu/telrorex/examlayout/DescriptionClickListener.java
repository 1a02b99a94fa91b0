/*
 * Click handler that ExamActivity sets on the list-item description text; its onClick takes no
 * action.
 */
package edu.telrorex.examlayout;

import android.view.View;

final class DescriptionClickListener implements View.OnClickListener {
    final ExamActivity activity;

    DescriptionClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
