/*
 * Builds a question with the parent QuestionUI layout, then searches question_container for one
 * answer image. The search takes the first ImageView whose tag is a DataUI of type 10 or 1, and
 * that image gets a ShieldClickListener so tapping it opens the image viewer.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import edu.cet.starter4.R;
import edu.telrorex.exam.Choices;
import edu.telrorex.exam.Question2;

public final class ShieldQuestionView extends QuestionUI {

	public ShieldQuestionView(View root, Question2 question, int position) {
		super(root, question, position);
		// choices must hold at least one entry, or get(0) throws IndexOutOfBoundsException during
		// construction.
		ArrayList<Choices> choices = question.getChoices();
		Choices choice = choices.get(0);
		ArrayList<String> options = choice.getOptions();
	}

	private View findAnswerImage(ViewGroup container) {
		View result = null;
		View view = null;
		DataUI data = null;
		ImageView image = null;
		// Depth-first search: a nested ViewGroup is searched fully before its later siblings, and
		// the first match stops every level.
		for (int i = 0; i < container.getChildCount(); i++) {
			view = container.getChildAt(i);
			if (ViewGroup.class.isAssignableFrom(view.getClass())) {
				result = this.findAnswerImage((ViewGroup) view);
				if (result != null) {
					break;
				} // .if
			} else if (view instanceof ImageView) {
				image = (ImageView) view;
				Object tag = image.getTag();
				// An exact class comparison, so an instance of a DataUI subclass does not match.
				if (tag != null && tag.getClass() == DataUI.class) {
					data = (DataUI) tag;
					if (data.type == 10 || data.type == 1) {
						result = image;
						break;
					} // .if
				} // .if
			} // .if
		} // .for
		return result;
	}

	@Override
	public final void buildLayout() {
		super.buildLayout();
		LinearLayout container = (LinearLayout) this.view
				.findViewById(R.id.question_container);
		ImageView answerImage = (ImageView) findAnswerImage(container);
		// If no image matches, the layout stays as the parent built it, with no click handler.
		if (answerImage != null) {
			answerImage.setOnClickListener(new ShieldClickListener(this));
		} // .if
	}
}
