/*
 * Lays out a question group in question_container. The option list comes first, followed by one
 * vertical LinearLayout. That layout holds one answer view per answer, each chosen by
 * AnswerUiFactory from this question and the answer's index.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

public final class GroupedQuestionView extends QuestionUI {

	public GroupedQuestionView(View root, Question2 question, int position) {
		super(root, question, position);
	}

	@Override
	public final void buildLayout() {
		AnswerUi ui = null;
		View v = null;
		LinearLayout container = (LinearLayout) this.view
				.findViewById(R.id.question_container);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View vChoices = ChoiceListView.createOptionList(this.view,
				this.question.getChoices());
		container.addView(vChoices, params);
		params.setMargins(0, 0, 0, 0);
		// Keeping all answer views inside their own vertical layout makes them a single child of
		// container, below the options.
		LinearLayout vertical = new LinearLayout(this.view.getContext());
		vertical.setOrientation(LinearLayout.VERTICAL);
		container.addView(vertical);
		// An empty answers list leaves the vertical layout empty, but it is still added.
		for (int i = 0; i < this.question.getAnswers().size(); i++) {
			ui = AnswerUiFactory.createAnswerUi(this.view, this.question, this.questionIndex, i);
			v = ui.createView();
			vertical.addView(v);
		}
	} // .buildLayout
}
