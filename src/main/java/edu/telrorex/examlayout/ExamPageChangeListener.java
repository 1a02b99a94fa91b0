/*
 * Pager listener for ExamRunActivity. On each selected page it records the position in the
 * activity, refreshes the summary for question pages, and stops and releases the shared audio
 * player in ExamState.
 */
package edu.telrorex.examlayout;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import edu.telrorex.exam.ExamState;

final class ExamPageChangeListener implements ViewPager.OnPageChangeListener {
    final ExamRunActivity activity;

    ExamPageChangeListener(ExamRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;

        // Positions at or past the visible-question count skip the refresh; e.g. with 10
        // questions, page 10 leaves the summary alone.
        if (position < ExamState.navigator.getVisibleQuestions().size()) {
            activity.refreshSummary(position);
        }

        try {
            if (ExamState.mediaPlayer != null) {
                try {
                    // The release and the clearing run even if stop throws; that exception then
                    // reaches the outer catch and is toasted.
                    ExamState.mediaPlayer.stop();
                } finally {
                    ExamState.mediaPlayer.release();
                    ExamState.mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "ERROR.onPageSelected: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
