/*
 * Click handler that pauses the shared exam audio through ExamState, using the clicked view's
 * context.
 */
package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.ExamState;

final class SessionStartClickListener implements View.OnClickListener {

    SessionStartClickListener(DataUI dataUI) {
        this.owner = dataUI;
	}

    final DataUI owner;

	public final void onClick(View v) {
		ExamState.pauseAudio(v.getContext());
	}

} // .SessionStartClickListener
