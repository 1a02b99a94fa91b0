package edu.telrorex.exam.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import edu.cet.starter4.R;
import edu.telrorex.exam.ExamState;
import edu.telrorex.examlayout.ExamRunActivity;

/**
 * Asks whether to finish the run. Yes stores the text of the field still in focus, shows the
 * correct answers and opens the result page; no keeps the run as it is.
 */
public final class FinishExamDialog extends DialogFragment implements DialogInterface.OnClickListener {

	/**
	 * Set only by newInstance.
	 */
	ExamRunActivity activity;

	public static FinishExamDialog newInstance(ExamRunActivity activity, String title, String subject, String message) {
		FinishExamDialog dialog = new FinishExamDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("subject", subject);
		dialog.setArguments(args);
		dialog.activity = activity;
		return dialog;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString("title"))
				.setMessage(getArguments().getString("subject"))
				.setPositiveButton(R.string.yes, this)
				.setNegativeButton(R.string.no, this)
				.create();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No needs no code: the dialog closes and the run goes on with the answers hidden.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// the field still being typed in gives up its focus, so its listener saves the text
			View focused = activity.getWindow().getDecorView().findFocus();
			if (focused != null) {
				focused.clearFocus();
			}
			ExamState.showCorrectAnswers();
			// This adds one page, the result page, after the questions. notifyDataSetChanged must
			// run before setCurrentItem so getCount includes it; for example, 6 pages become 7 and
			// index 6 is shown.
			activity.pagerAdapter.extraPageCount = 1;
			activity.pagerAdapter.notifyDataSetChanged();
			activity.pager.setCurrentItem(activity.pagerAdapter.getCount() - 1);
		}
	}
}
