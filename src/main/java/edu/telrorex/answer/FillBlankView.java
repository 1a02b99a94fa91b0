/*
 * Base layout for fill-in-the-blank questions. It finds question_container in the root view and
 * adds the question's option list at full width and wrapped height.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.Question2;

public class FillBlankView extends QuestionUI {

	public FillBlankView(View root, Question2 question, int position) {
		super(root, question, position);
	}

	@Override
	public void buildLayout() {
		LinearLayout container = (LinearLayout) this.view.findViewById(R.id.question_container);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View vChoices = ChoiceListView.createOptionList(this.view, this.question.getChoices());
		container.addView(vChoices, params);
		// The debug label comes after the options. Subclasses that override buildLayout without
		// calling super never get it.
		DebugViews.addDebugText(container, "QuestionFillBlankUI.initLayout()");
	}
}
