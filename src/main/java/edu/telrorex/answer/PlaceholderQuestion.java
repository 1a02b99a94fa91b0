/*
 * Produces an empty, padded horizontal row styled like the other answer rows, for answers that
 * show no content of their own.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;
import edu.telrorex.exam.Question2;

public class PlaceholderQuestion extends AnswerUi {

    public PlaceholderQuestion(View view, Question2 question, int questionIndex, int optionIndex) {
        super(view, question, questionIndex, optionIndex);
    }

    /**
     * Overrides createLayout rather than createView, the method the other answer rows in this
     * package override; the returned row has no children.
     */
    @Override
    public View createLayout() {

        int padding2 =  AnswerIdHelper.getDoubleMargin(parentView);
        int padding4 =  AnswerIdHelper.getQuadMargin(parentView);

        Context context = parentView.getContext();

        AnswerTag tag = new AnswerTag(questionIndex, optionIndex);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(padding2, padding2, padding2, padding2);
        DebugViews.setDebugBackground(layout, parentView.getResources().getColor(R.color.sys_green));
        ViewStyler.applyPadding(layout);

        return layout;
    }
}
