package edu.telrorex.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import edu.telrorex.examlayout.ExamActivity;
import edu.telrorex.exam.ExamState;

/**
 * Asynchronous task to load an examination.
 *
 */
public final class ExamLoadTask
extends AsyncTask
{
	/**
	 * Modal progress indicator.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Activity in which the progress indicator is to be displayed.
	 */
	Activity activity;

	/**
	 * Creates the task.
	 *
	 * @param activity The activity in which the progress indicator is to be displayed
	 */
	public ExamLoadTask(Activity activity)
	{
		// Used both for the progress dialog and to start ExamActivity, so it must still be alive
		// when loading ends.
		this.activity = activity;
	}

	/**
	 * Sets the exam named by the first parameter as the current exam.
	 *
	 * @param params Parameters passed to the task.
	 *
	 * @return Always null.
	 */
	@Override
	protected final Object doInBackground(Object[] params)
	{
		// Only the first parameter is used; params must really be a String[] or this cast fails.
		ExamState.setExamCode(((String[]) params)[0]);
		return null;
	}

	/**
	 * Dismisses the progress dialog and opens the examination view.
	 *
	 * @param result Result returned by doInBackground().
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		// Runs on the UI thread after the exam code is set, so ExamActivity opens with it already
		// chosen.
		super.onPostExecute(result);
		if (this.progressDialog != null) this.progressDialog.dismiss();
		Intent intent = new Intent(this.activity, ExamActivity.class);
		this.activity.startActivity(intent);
	}

	/**
	 * Invoked prior to execution. Shows the modal progress dialog.
	 */
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Avoids stacking a second dialog if one is already showing.
		if (this.progressDialog == null || !this.progressDialog.isShowing())
		{
			this.progressDialog = ProgressDialog.show(this.activity, "Please wait...", "Loading exam...", true);
		}
	}
}
