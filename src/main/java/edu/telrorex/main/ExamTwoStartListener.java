/*
 * Click handler that loads the exam file at index 2 of exam_files through ExamLoadTask and then
 * opens the exam screen.
 */
package edu.telrorex.main;

import android.content.res.Resources;
import android.view.View;

import edu.cet.starter4.R;

final class ExamTwoStartListener
implements View.OnClickListener
{
	final SectionFragment fragment;

	ExamTwoStartListener(SectionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		Resources resources = this.fragment.getResources();
        String[] certFiles = resources.getStringArray(R.array.exam_files);
        // The fragment's activity hosts the progress dialog and later starts ExamActivity.
        new ExamLoadTask(this.fragment.getActivity()).execute(new String[] {certFiles[2]});
	}
}
