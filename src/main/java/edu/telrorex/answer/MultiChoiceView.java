/*
 * Lays out a multiple-choice question in question_container. It overrides FillBlankView's layout
 * without calling it, so no debug label appears. The options come first, and the answers follow in
 * their list order.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

/**
 * Lists the options without the extra flag, then adds one answer layout per answer, built with
 * createView.
 */
public final class MultiChoiceView extends FillBlankView {

	public MultiChoiceView(View root, Question2 question, int position) {
		super(root, question, position);
	}

	@Override
	public final void buildLayout() {
		LinearLayout container = (LinearLayout) this.view
				.findViewById(R.id.question_container);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// This is the same three-argument createOptionList call with false that FillBlankListView
		// makes.
		View vChoices = ChoiceListView.createOptionList(this.view,
				this.question.getChoices(), false);
		container.addView(vChoices, params);
		AnswerUi answerUI = null;
		View vAnswer = null;
		// Each answer view goes directly into container below the options. The factory selects the
		// AnswerUi from the question, questionIndex and i.
		for (int i = 0; i < this.question.getAnswers().size(); i++) {
			answerUI = AnswerUiFactory.createAnswerUi(this.view, this.question,
					this.questionIndex, i);
			vAnswer = answerUI.createView();
			container.addView(vAnswer);
		}
	} // .buildLayout
}
