/*
 * Click handler that starts the exam list screen from the fragment that owns it, using the
 * fragment's activity as the context.
 */
package edu.telrorex.main;

import android.content.Intent;
import android.view.View;

import edu.telrorex.examlayout.ExamListActivity;

/**
 * Opens the information list of exams.
 */
final class AboutStartListener
implements View.OnClickListener
{
	final SectionFragment fragment;

	AboutStartListener(SectionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		this.fragment.startActivity(new Intent(this.fragment.getActivity(), ExamListActivity.class));
	}
}
