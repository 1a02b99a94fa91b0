/*
 * Builds the answer row for a centred fill-in-the-blank item: a number label on the left, and on
 * the right a two-sided answer area above a single-line centred text field. The outer row is a
 * horizontal LinearLayout. Its question column wraps its content and its answer column takes the
 * remaining width. The answer column stacks the sides row over the fill-in row. The field carries
 * an AnswerTag and an AnswerFocusListener bound to this AnswerUi. It is prefilled from the
 * answer's stored response.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;
import edu.telrorex.exam.Question2;

public final class FillInBlankCenterView extends AnswerUi {

	public FillInBlankCenterView(View root, Question2 question, int position,
			int answerIndex) {
		super(root, question, position, answerIndex);
	}

	@Override
	public final View createView() {
		// Both spacing values come from AnswerIdHelper using the parent view. margins pads the
		// field sideways and sets the label's bottom margin. padding sets vertical insets and,
		// multiplied by five, horizontal ones.
		int margins = AnswerIdHelper.getDoubleMargin(this.parentView);
		int padding = AnswerIdHelper.getQuadMargin(this.parentView);

		Context viewContext = parentView.getContext();
		// The tag pairs questionIndex with optionIndex. It is attached to the EditText below to
		// identify which answer the field belongs to.
		AnswerTag tag = new AnswerTag(this.questionIndex, this.optionIndex);
		this.itemView = new LinearLayout(viewContext);
		DebugViews.setDebugBackground(this.itemView,
				this.parentView.getResources().getColor(R.color.sys_green));
		ViewStyler.applyPadding(this.itemView);

		// containerBody is just a second reference to itemView. Setting HORIZONTAL here is what
		// places the number column beside the answer column.
		LinearLayout containerBody = (LinearLayout) this.itemView;
		containerBody.setOrientation(LinearLayout.HORIZONTAL);
		DebugViews.setDebugBackground(containerBody,
				this.parentView.getResources().getColor(R.color.sys_green));
		ViewStyler.applyPadding(containerBody);

		LinearLayout.LayoutParams lpContQuestion = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The question column wraps its width, so it only takes the room the number label needs.
		LinearLayout questionContainer = new LinearLayout(viewContext);
		questionContainer.setOrientation(LinearLayout.VERTICAL);
		DebugViews.setDebugBackground(questionContainer,
				this.parentView.getResources().getColor(R.color.sys_green_light_2));

		LinearLayout.LayoutParams lpContAnswers = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The answer column matches the parent width, so it fills whatever the number column
		// leaves.
		LinearLayout answerContainer = new LinearLayout(viewContext);
		answerContainer.setOrientation(LinearLayout.VERTICAL);
		DebugViews.setDebugBackground(answerContainer, this.parentView.getResources()
				.getColor(R.color.sys_green_light_1));

		LinearLayout.LayoutParams lpContSides = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// This row holds the two answer sides next to each other, centred.
		LinearLayout sidesContainer = new LinearLayout(viewContext);
		sidesContainer.setGravity(Gravity.CENTER);
		sidesContainer.setOrientation(LinearLayout.HORIZONTAL);
		DebugViews.setDebugBackground(sidesContainer,
				this.parentView.getResources().getColor(R.color.sys_green_dark_1));

		LinearLayout.LayoutParams lpFillIn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// This vertical container centres the text field under the sides row.
		LinearLayout fillInContainer = new LinearLayout(viewContext);
		fillInContainer.setGravity(Gravity.CENTER);
		fillInContainer.setOrientation(LinearLayout.VERTICAL);
		DebugViews.setDebugBackground(fillInContainer,
				this.parentView.getResources().getColor(R.color.sys_green_dark_2));

		// The order of these calls sets the layout. The number column is added first, so it sits
		// on the left. The sides row is added before the fill-in row, so the sides appear above
		// the field.
		containerBody.addView(questionContainer, lpContQuestion);
		containerBody.addView(answerContainer, lpContAnswers);
		answerContainer.addView(sidesContainer, lpContSides);
		answerContainer.addView(fillInContainer, lpFillIn);

		// question container
		LinearLayout.LayoutParams lpQuestion = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		TextView lblQuestion = new TextView(viewContext);
		// Defaults to the 1-based option index, because the int addition runs before the
		// concatenation (optionIndex 2 gives "3.").
		String text = this.optionIndex + 1 + ".";
		// A child question uses getDisplayNumber instead, which is its index in the parent's
		// children plus 2. For example, the first child is labelled "2.".
		if (this.question.getParent() != null) {
			text = this.question.getDisplayNumber() + ".";
		}
		lblQuestion.setText(text);
		lblQuestion.setPadding(0, padding, 0, padding);
		// The bottom margin separates the label from whatever follows it in the question column.
		lpQuestion.setMargins(0, 0, 0, margins);
		questionContainer.addView(lblQuestion, lpQuestion);
		DebugViews.setDebugBackground(lblQuestion,
				this.parentView.getResources().getColor(R.color.sys_orange_light_2));

		// answer container
		LinearLayout.LayoutParams lpSidesLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// Both sides use MATCH_PARENT with weight 1, so they split sidesContainer evenly. Items 0
		// and 1 of an AnswerListLayout built from this answer become the left and right sides.
		AnswerListLayout answerLayout = new AnswerListLayout(this.parentView,
				this.getAnswer(), false);
		View answerSide = answerLayout.createItemLayout(0);
		// Horizontal padding is five times the vertical padding. For example, padding 8 px gives
		// 40 px on each side.
		answerSide.setPadding(padding * 5, padding, padding * 5, padding);
		sidesContainer.addView(answerSide, lpSidesLeft);
		DebugViews.setDebugBackground(answerSide,
				this.parentView.getResources().getColor(R.color.sys_orange_light_1));

		LinearLayout.LayoutParams lpSidesRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View answer2side = answerLayout.createItemLayout(1);
		answer2side.setPadding(padding * 5, padding, padding * 5, padding);
		sidesContainer.addView(answer2side, lpSidesRight);
		DebugViews.setDebugBackground(answer2side,
				this.parentView.getResources().getColor(R.color.sys_orange_dark_1));

		LinearLayout.LayoutParams lpFillMargins = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The field uses the same five-times inset as margins, so it lines up with the sides above
		// it.
		lpFillMargins.setMargins(padding * 5, 0, padding * 5, 0);
		EditText fillIn = new EditText(viewContext);
		// The tag lets code holding only the EditText find the question and option it edits.
		fillIn.setTag(tag);
		fillIn.setPadding(margins, padding, margins, padding);
		fillIn.setGravity(Gravity.CENTER_HORIZONTAL);
		// Single-line mode with IME_ACTION_DONE shows a Done key instead of allowing line breaks.
		// The size 18 is in scaled pixels, the default unit of setTextSize.
		fillIn.setSingleLine(true);
		fillIn.setImeOptions(EditorInfo.IME_ACTION_DONE);
		fillIn.setTextSize(18);
		fillInContainer.addView(fillIn, lpFillMargins);
		DebugViews.setDebugBackground(fillIn, this.parentView.getResources()
				.getColor(R.color.sys_orange));
		// The focus listener receives this AnswerUi, tying the field's focus changes to this item.
		fillIn.setOnFocusChangeListener(new AnswerFocusListener(this));
		// populate
		String result = this.getAnswer().getResponse();
		// Prefills the field with the answer's stored response, so a rebuilt view shows the
		// earlier entry.
		if (result != "") {
			fillIn.setText(result);
		}

		// Returns the outer row, not the field, for the caller to add to its container.
		return this.itemView;
	}
}
