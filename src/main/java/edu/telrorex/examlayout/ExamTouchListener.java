package edu.telrorex.examlayout;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import edu.telrorex.answer.Dimens;

/**
 * Watches raw touches on the pager to detect a long leftward swipe on the last page.
 */
final class ExamTouchListener implements View.OnTouchListener {
    final ExamRunActivity activity;

    ExamTouchListener(ExamRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // a long left swipe on the last page asks to finish the exam
        if (activity.currentPage == activity.pagerAdapter.getCount() - 1
                && activity.pagerAdapter.getItem(activity.currentPage) != null
                && activity.pagerAdapter.getItem(activity.currentPage).getClass() == QuestionFragment.class) {
            // The fragment is cached on first use; if the adapter later builds a new instance,
            // origin is kept on the old one. The adapter's fragment need not be the one shown
            // (after a re-creation it is not added), so the activity is this listener's own.
            if (activity.swipeFragment == null) {
                activity.swipeFragment = (QuestionFragment) activity.pagerAdapter.getItem(activity.currentPage);
            }

            QuestionFragment qv = activity.swipeFragment;

            if (!activity.exitRequested) {
                // Swiping left must be measured from the rightmost point reached so far.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    qv.origin = new PointF(event.getX(), event.getY());
                    Log.e("onTouch-ACTION_DOWN", "x:" + event.getX() + "; y:" + event.getY());
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Any movement to the right moves the origin, so only a steady leftward drag
                    // counts toward the threshold.
                    if (qv.origin.x < event.getX()) {
                        qv.origin = new PointF(event.getX(), event.getY());
                    }

                    // The swipe must be more horizontal than vertical, and longer in dp than
                    // defaultSize. For example, 300px at density 2 is 150dp.
                    if (qv.origin.x - event.getX() > Math.abs(event.getY() - qv.origin.y)) {
                        if ((qv.origin.x - event.getX()) / Dimens.displayMetrics.density > qv.defaultSize) {
                            qv.origin = new PointF(0, 0);
                            activity.confirmDone();
                        }
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    qv.origin = new PointF(0, 0);
                    Log.e("onTouch-ACTION_UP", "x:" + event.getX() + "; y:" + event.getY());
                }
            }
        }

        // Returning false lets the pager still handle the touch normally.
        return false;
    }
}
