/*
 * Click handler that loads the exam file at index 3 of exam_files through ExamLoadTask and then
 * opens the exam screen.
 */
package edu.telrorex.main;

import android.content.res.Resources;
import android.view.View;

import edu.cet.starter4.R;

final class ExamThreeStartListener
implements View.OnClickListener
{
	final SectionFragment fragment;

	ExamThreeStartListener(SectionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		Resources resources = this.fragment.getResources();
        String[] certFiles = resources.getStringArray(R.array.exam_files);
        // Index 3 needs exam_files to hold at least four entries, or this throws
        // ArrayIndexOutOfBoundsException.
        new ExamLoadTask(this.fragment.getActivity()).execute(new String[] {certFiles[3]});
	}
}
