/*
 * Click handler that stops the shared exam audio through ExamState's one-argument stopAudio, using
 * the clicked view's context.
 */
package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.ExamState;

final class SessionStopClickListener implements View.OnClickListener {

    SessionStopClickListener(DataUI dataUI) {
        this.owner = dataUI;
	}

    final DataUI owner;

	public final void onClick(View v) {
		ExamState.stopAudio(v.getContext());
	}

} // .SessionStopClickListener
