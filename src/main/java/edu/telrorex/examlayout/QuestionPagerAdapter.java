package edu.telrorex.examlayout;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.Log;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question2;

import java.util.ArrayList;
import java.util.List;

/** ViewPager adapter for the exam run. Creates Fragments as necessary and keeps them for reuse.*/
public final class QuestionPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Pages are built on demand and kept in a list indexed by page position, so each position
	 * always gets back the same Fragment object.
	 */
	final ExamRunActivity activity;
	List<Fragment> fragments = new ArrayList<Fragment>();
	public QuestionPagerAdapter(ExamRunActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public int extraPageCount=0;
	
	/*
	 * We use a backing set of Fragment Pages. Initially we allocate space to store them, then test whether
	 * we have them already in the backing store.
	 */

	@Override
	public final Fragment getItem(int position) {
		try {

			Fragment fragment = null;
			
			// Positions below the question count are question pages; any position at or beyond it
			// is an extra page and gets a result fragment.
			if (position < ExamState.navigator.getVisibleQuestions().size()){
				if (fragments.size() > position && fragments.get(position) != null){
					fragment = fragments.get(position);
				}
				else {
					// Pads the list with nulls up to this position so set() cannot throw; pages
					// may be asked for out of order, e.g. position 3 on an empty list adds four
					// slots.
					while(fragments.size() <= position){ fragments.add(null); }
	
					fragment = QuestionFragment.newInstance(position);
					fragments.set(position, fragment);
				}
			} else {
				if (fragments.size() > position && fragments.get(position) != null){
					fragment = fragments.get(position);
				} else {
					while(fragments.size() <= position){ fragments.add(null); }
					fragment = ExamResultFragment.newInstance("para.value.1", "para.value.2");
					fragments.set(position, fragment);
				}
			}
			return fragment;

		} catch (Exception e) {
			// On any failure the user sees a toast and the pager receives null.
			Toast.makeText(activity.getApplicationContext(), "ERA.getItem: " + e.getMessage() + ". Please check phone's memory, please!" , Toast.LENGTH_SHORT).show();	
			Log.e("ExamRunActivity->getItem", e.toString());
			return null;
		}
	}

	/** Count is based on the ExamState questions plus the extra pages */
	@Override
	public final int getCount() {
		// With 10 questions and extraPageCount 1, the pager shows 11 pages, the last being the
		// result page.
		return ExamState.navigator.getVisibleQuestions().size() + extraPageCount;
	}

	/**
	 * The title of the question. If it's not given, the formatted question name with its number is returned (but not stored).  
	 */
	@Override
	public final CharSequence getPageTitle(int position) {
		String questionNameFormat = activity.getResources().getString(R.string.run_exam_question_name);
		String title = "";
		// The page right after the last question is the result page.
		if (position == ExamState.navigator.getVisibleQuestions().size()){
			title = "Result of Test";
		} else {

			try {
				Question2 q= ExamState.navigator.getVisibleQuestion(position);

				if (!"".equals(q.getText())){
					title = q.getText();
				}else{
					// The resource string is used as a format pattern taking the 1-based question
					// number.
					title = String.format(questionNameFormat, position + 1);
				}
			} catch (Exception e) {
				// A failed lookup still yields a title, so the tab strip shows the error text
				// instead of failing.
				title = "ERR " + e.getMessage();
			}
		}
		// A null or blank title falls back to "# n", with n counting from 1.
		if (title == null || title.trim().isEmpty()){
			title = "# " + (position + 1);
		}
		return title;
	}
}
