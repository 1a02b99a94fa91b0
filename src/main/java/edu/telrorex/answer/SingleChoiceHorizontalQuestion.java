/*
 * Lays out a question as two horizontal rows appended to question_container: the first holds an
 * optional number and the choice list, the second holds one answer view per answer, side by side.
 * Each answer view is made by AnswerUiFactory for its index and gets full width with weight 1, so
 * the answers split the row's width equally.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

public final class SingleChoiceHorizontalQuestion extends QuestionUI {


    public SingleChoiceHorizontalQuestion(View view, Question2 question, int questionIndex) {
        super(view, question, questionIndex);
    }

    @Override
    public final void buildLayout() {

        int margin2 = AnswerIdHelper.getDoubleMargin(view);
        int margin4 = AnswerIdHelper.getQuadMargin(view);
        // With example margins of 8 and 16 px, the number is pushed down by 24 px.
        int padding1 = margin2 + margin4;

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.question_container);
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // One params object serves both rows and the choice list, so each gets weight 1 and the
        // quad margin on top.
        layoutParams0.setMargins(0, margin4, 0, 0);

        LinearLayout container0 = new LinearLayout(layout.getContext());
        container0.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout container1 = new LinearLayout(layout.getContext());
        container1.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(container0, layoutParams0);
        layout.addView(container1, layoutParams0);

        // number
        int displayNumber = question.getDisplayNumber();
        // The number shows only from 2 upwards; a display number of 1 or less gets no label, and 3
        // shows as "3.".
        if (displayNumber > 1) {
            LinearLayout.LayoutParams layoutParamsNumber = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsNumber.setMargins(0, padding1, margin4, 0);
            TextView textViewNumber = new TextView(view.getContext());
            textViewNumber.setText(String.format("%d.", displayNumber));
            container0.addView(textViewNumber, layoutParamsNumber);
        }

        // prompt
        container0.addView(ChoiceListView.createOptionList(view, question.getChoices(),false), layoutParams0);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams1.setMargins(margin4, margin4, margin4, margin4);

        // answers
        for (int index = 0; index < question.getAnswers().size(); index++) {
            AnswerUi answerUi = AnswerUiFactory.createAnswerUi(view, question, questionIndex, index);
            container1.addView(answerUi.createView(), layoutParams1);
        }
    }
}
