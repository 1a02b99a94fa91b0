/*
 * Builds one answer row of a multiple-choice question: a checkbox, a bold letter label and the
 * answer text, side by side. The checkbox and the text share one AnswerTag, and one
 * CheckBoxToggleListener serves both, so a tap on the text flips the box and every change of the
 * box is written to the answer's correct flag.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;
import edu.telrorex.exam.Question2;

public final class MultipleChoiceQuestion extends AnswerUi {

    public MultipleChoiceQuestion(View view, Question2 question, int questionIndex, int optionIndex) {
        super(view, question, questionIndex, optionIndex);
    }

    @Override
    public final View createView() {

        int padding2 =  AnswerIdHelper.getDoubleMargin(parentView);
        int padding4 =  AnswerIdHelper.getQuadMargin(parentView);

        int padding1 = padding2 + padding4;

        Context context = parentView.getContext();

        AnswerTag tag = new AnswerTag(questionIndex, optionIndex);

        itemView = new LinearLayout(context);
        DebugViews.setDebugBackground(itemView, parentView.getResources().getColor(R.color.sys_green));
        ViewStyler.applyPadding(itemView);
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // add checkbox
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(50, 50);
        layoutParams2.setMargins(0, 0, 0, 0);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setTag(tag);
        // The toggle listener finds the box by searching the root view for the tag's key, so it
        // reaches this box only while that key equals this id.
        checkBox.setId(this.getId());
        // The saved state is set before the change listener is attached, so building the row does
        // not write to the answer.
        checkBox.setChecked(getAnswer().getCorrect());
        layout.addView(checkBox, layoutParams2);
        DebugViews.setDebugBackground(checkBox, parentView.getResources().getColor(R.color.sys_green_light_1));

        // add label - A,B,C
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(20, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams0.setMargins(0, 0, 0, 0);
        TextView numberLabel = new TextView(context);
        // Adds the option index to the code of 'A', so option 0 shows A, 1 shows B and 2 shows C.
        char c = (char)(optionIndex + 65);
        numberLabel.setText(Html.fromHtml("<b>" + c + "</b>"));

        numberLabel.setPadding(0, padding1, 0, 0);
        layout.addView(numberLabel, layoutParams0);
        DebugViews.setDebugBackground(numberLabel, parentView.getResources().getColor(R.color.sys_green_light_2));

        // add answer text
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 0, 0, 0);
        AnswerListLayout answerText = new AnswerListLayout(parentView, getAnswer());
        View answerTextLayout = answerText.createLayout();
        answerTextLayout.setPadding(0, padding1, 0, 0);
        // The text view carries the same tag as the box, since the click listener reads the key
        // from the tapped view.
        answerTextLayout.setTag(tag);
        layout.addView(answerTextLayout, layoutParams1);
        DebugViews.setDebugBackground(answerTextLayout, parentView.getResources().getColor(R.color.sys_green_dark_1));

        // Tapping the answer text toggles the checkbox in the same way as tapping the box itself;
        // either way the box's state becomes the answer's correct flag.
        CheckBoxToggleListener toggleListener = new CheckBoxToggleListener(this);
        answerTextLayout.setOnClickListener(toggleListener);
        checkBox.setOnCheckedChangeListener(toggleListener);
        applyCorrectness();

        return itemView;
    }
}
