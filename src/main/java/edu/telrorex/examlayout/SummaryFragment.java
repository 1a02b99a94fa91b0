/*
 * Builds a map of square cells, one per exam question, inside a RelativeLayout and highlights the
 * cell of the current question. onCreateView places the first cell at the top left and chains each
 * later cell to the one before it by view id, using baseId plus the question index. Because of
 * that id scheme, any cell can later be found again from its question index alone. After layout it
 * has the shared ExamState.navigator rebuild its visible questions. updateCurrentQuestion then
 * moves the highlight from the cell at currentPosition to the cell for navigator.getFirstNumber().
 */
package edu.telrorex.examlayout;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.ExamState;

/**
 * Displays a map of exam question numbers, highlighting the current question.
 */
public final class SummaryFragment extends Fragment {

	/**
	 * Cell ids are baseId plus the question index, so question 7 gets id 1007;
	 * updateCurrentQuestion relies on this mapping to find cells.
	 */
	public static int baseId = 1000;

	private String firstArg;  
	private String secondArg;

	/**
	 * Index of the highlighted cell; it starts at 0 to match the first cell, which onCreateView
	 * already gives the current background.
	 */
	protected int currentPosition = 0;
	/**
	 * Moves the highlight from the previously current cell to the first question of the current
	 * page, then records the new index.
	 */
	protected final void updateCurrentQuestion(View rootView){		
		// Any failure, such as an index with no cell so findViewById returns null, is reported as
		// a toast instead of being thrown to the caller.
		try{
			TextView tvQuestionPosition = ((TextView)rootView.findViewById(R.id.tvQuestionPosition));
			tvQuestionPosition.setText(ExamState.navigator.getProgressLabel());

			int n = ExamState.navigator.getFirstNumber();
			// When n equals currentPosition both lookups return the same cell; the blank
			// background is set first and then replaced, so this order keeps the cell highlighted.
			int resIdOld = SummaryFragment.baseId + currentPosition;
			int resIdNew = SummaryFragment.baseId + n;
			TextView old = (TextView)rootView.findViewById(resIdOld);
			TextView newq = (TextView)rootView.findViewById(resIdNew);
			old.setBackgroundResource(R.drawable.exam_run_item_blank);
			newq.setBackgroundResource(R.drawable.exam_run_item_current);

			// Remembered so the next call knows which cell to clear.
			currentPosition = n;
		}catch(Exception ex){
			Toast.makeText(rootView.getContext(), "ERROR.ERSF: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			firstArg = getArguments().getString("param1");
			secondArg = getArguments().getString("param2");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.exam_run_sumary_fragment, container, false);

		TextView tvQuestionPosition = ((TextView)rootView.findViewById(R.id.tvQuestionPosition));
		tvQuestionPosition.setText("");
		// Dimension resources are returned in pixels as floats and truncated to int here.
		int cellWidth = (int) getResources().getDimension(R.dimen.exam_question_map_width);
		int margin = (int) getResources().getDimension(R.dimen.exam_question_map_margin);
		int marginx2 = (int) getResources().getDimension(R.dimen.exam_question_map_margin_double);

		// Cell 0 is built outside the loop because it has no earlier cell to anchor to, so it is
		// pinned to the parent's top left corner instead.
		TextView tvOne = new TextView(rootView.getContext());
		tvOne.setId(baseId);
		try{
			tvOne.setBackgroundResource(R.drawable.exam_run_item_current);
		}catch(Exception ex){}

		RelativeLayout rl = (RelativeLayout)rootView.findViewById(R.id.exam_map_container);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
		params.setMargins(margin, margin, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rl.addView(tvOne, params);

		// topID stays the first cell's id throughout, so every new column lines up with the top of
		// cell 0; leftID always tracks the previous cell.
		int topID= tvOne.getId();
		int leftID= tvOne.getId();
		
		// The count comes from getQuestions(), the full list rather than the visible one. With 0
		// or 1 questions only the first cell exists.
		int nbrOfQuestions = ExamState.navigator.getQuestions().size();

		for (int i=1; i < nbrOfQuestions; i++){

			TextView tvi = new TextView(rootView.getContext());
			tvi.setId(baseId+i);
			tvi.setBackgroundColor(getResources().getColor(R.color.white));
			RelativeLayout.LayoutParams paramsi = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
			// Every fourth index starts a new column to the right of the previous cell. With 9
			// questions, cells 0 to 3 form column one, 4 to 7 column two and 8 column three.
			// Indices 20, 40 and so on use the doubled margin, setting each group of five columns
			// apart.
			if (i%4 ==0){
				int extraMargin = margin;
				if (i%20 ==0){ extraMargin = marginx2; }
				// Margin Left
				paramsi.setMargins(extraMargin, 0, 0, 0);
				paramsi.addRule(RelativeLayout.RIGHT_OF, leftID);
				paramsi.addRule(RelativeLayout.ALIGN_TOP, topID);
			}
			else {
				// Margin Top
				paramsi.setMargins(0, margin , 0, 0);
				// Inside a column each cell sits below the previous one and shares its left edge.
				paramsi.addRule(RelativeLayout.BELOW, leftID);
				paramsi.addRule(RelativeLayout.ALIGN_LEFT, leftID);
			}
			tvi.setLayoutParams(paramsi);
			rl.addView(tvi, paramsi);
			// The next cell anchors to this one.
			leftID = tvi.getId();
		}

		// The navigator is refreshed before highlighting so the position text and current index are up
		// to date.
		ExamState.navigator.buildVisibleQuestions();
		// Must run after the loop, since it looks cells up by id.
		updateCurrentQuestion(rootView);
		return rootView;
	}
}
