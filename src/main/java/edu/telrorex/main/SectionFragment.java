/*
 * Fragment for one numbered section. newInstance stores the 1-based section number in the
 * arguments. onAttach uses it to set the host MainActivity's title from exam_titles and, for
 * sections after the first, sets that section's exam in ExamState and opens ExamActivity.
 * onCreateView inflates the main layout and gives each of its four image views a click listener.
 */
package edu.telrorex.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import edu.cet.starter4.R;
import edu.telrorex.examlayout.ExamActivity;
import edu.telrorex.exam.ExamState;

public final class SectionFragment
extends Fragment
{
	/**
	 * Arguments are restored with the fragment when it is re-created, so the section number
	 * outlives a rotation.
	 */
	public static SectionFragment newInstance(int sectionNumber)
	{
		SectionFragment fragment = new SectionFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
    public final void onAttach(Activity activity)
    {
		super.onAttach(activity);
		// The host must be MainActivity, or this cast throws ClassCastException.
		MainActivity mainActivity = (MainActivity) activity;
		
		// Update title
        int sectionNumber = this.getArguments().getInt("section_number");
		Resources resources = mainActivity.getResources();
		String[] certTitles = resources.getStringArray(R.array.exam_titles);
		String[] certFiles = resources.getStringArray(R.array.exam_files);
    	// Section numbers start at 1: section 3 maps to index 2 of both arrays, the same exam file
    	// ExamTwoStartListener loads.
    	String certFile = certFiles[sectionNumber - 1];
		mainActivity.title = certTitles[sectionNumber - 1];

		// Start the exam for any section after the first, once: the mark in the arguments is
		// restored with the fragment when the activity is re-created
		if (sectionNumber > 1 && !this.getArguments().getBoolean("exam_started"))
		{
			this.getArguments().putBoolean("exam_started", true);
			ExamState.setExamCode(certFile);
			Intent intent = new Intent(mainActivity, ExamActivity.class);
			mainActivity.startActivity(intent);
		}
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		View view = inflater.inflate(R.layout.main_fragment, container, false);

		ImageView ivTest1 = (ImageView) view.findViewById(R.id.ivTest1);
		ImageView ivTest2 = (ImageView) view.findViewById(R.id.ivTest2);
		ImageView ivTest3 = (ImageView) view.findViewById(R.id.ivTest3);
		ImageView ivAbout = (ImageView) view.findViewById(R.id.ivAbout);

		// Each exam listener keeps this fragment so it can read resources and reach its activity
		// on click.
		ivTest1.setOnClickListener(new ExamOneStartListener(this));
		ivTest2.setOnClickListener(new ExamTwoStartListener(this));
		ivTest3.setOnClickListener(new ExamThreeStartListener(this));
		ivAbout.setOnClickListener(new AboutStartListener(this));

		return view;
	}
}
