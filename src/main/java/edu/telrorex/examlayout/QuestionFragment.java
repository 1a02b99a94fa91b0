package edu.telrorex.examlayout;

import android.app.Fragment;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.answer.QuestionUI;
import edu.telrorex.answer.QuestionUIFactory;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question2;

import java.util.ArrayList;

/**
 * Fragment display a single question within the Exam run. 
 * The question may have children.
 */
public class QuestionFragment extends Fragment {

	protected int questionIndex;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 * 
	 * @param questionIndex Index of the question to display.
	 * @return A new instance of fragment QuestionFragment.
	 */
	public static QuestionFragment newInstance(int questionIndex) {
		QuestionFragment fragment = new QuestionFragment();
		Bundle args = new Bundle();
		// The index travels in the arguments Bundle so it survives when the system recreates the
		// fragment.
		args.putInt("CurrentQuestionIndex", questionIndex);
		fragment.setArguments(args);
		return fragment;
	}

	public QuestionFragment() {}

	/** This gets called when the instance is created - not after creating the View. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			/*First get the Bundle that is attached to the Fragment, and get the index parameter*/
			questionIndex = getArguments().getInt("CurrentQuestionIndex");
		}
	}

	PointF origin =new PointF(0f,0f);
	float defaultSize = 25f;

	/** Builds the view for the question and for its child questions. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.question_linear_fragment, container, false);
		
		QuestionUI questionUi;
		// The fragment keeps no question object; it looks the question up from the shared exam
		// state each time its view is built.
		Question2 question = ExamState.navigator.getVisibleQuestion(questionIndex);

		questionUi = QuestionUIFactory.create(rootView, question, questionIndex);
		questionUi.buildLayout();							
		
		ArrayList<Question2> children = question.getChildren();
		for (int i = 0; i < children.size(); i++){
			// Children are rendered with consecutive indices after the parent, so child i gets
			// parentIndex + i + 1.
			questionUi = QuestionUIFactory.create(rootView, children.get(i), questionIndex + i + 1);
			questionUi.buildLayout();
		}		
		
		// Only questions with children get the extra spacer at the bottom of the container.
		if (question.getChildren().size() > 0){
		    ViewGroup questionContainer = ((LinearLayout)rootView.findViewById(R.id.question_container));
			TextView tvMargin = new TextView(questionContainer.getContext());
			int heightOfMargin = (int) questionContainer.getResources().getDimension(R.dimen.exam_question_margin_for_ads);
			tvMargin.setHeight(heightOfMargin);
			questionContainer.addView(tvMargin);
		}
		return rootView;
	}

	@Override
	public void onPause(){
		super.onPause();
	    View view = getActivity().getCurrentFocus();
	    // The exact class is compared, so EditText subclasses keep their focus.
	    if (view != null && view.getClass().equals(EditText.class)) {
	        view.clearFocus();
	    }
	    // Hides the soft keyboard when the page is left so it does not stay open over the next
	    // page.
	    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
