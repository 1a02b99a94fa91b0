/*
 * Lays out a question as its choice list followed by one answer view per answer, all added
 * straight to question_container rather than to a nested layout.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

public final class TickCrossQuestion extends QuestionUI {


    public TickCrossQuestion(View view, Question2 question, int questionIndex) {
        super(view, question, questionIndex);
    }

    @Override
    public final void buildLayout() {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.question_container);
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View choiceList = ChoiceListView.createOptionList(view, question.getChoices(),false);
        layout.addView(choiceList, layoutParams0);

        for (int index = 0; index < question.getAnswers().size(); index++) {
            AnswerUi answerUi = AnswerUiFactory.createAnswerUi(view, question, questionIndex, index);
            // The answer views take the container's default params, while the choice list is given
            // full width.
            layout.addView(answerUi.createView());
        }
    }
}
