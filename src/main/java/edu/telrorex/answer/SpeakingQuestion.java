/*
 * Lays out a question as its choice list alone, appended to question_container at full width;
 * unlike SingleChoiceQuestion and TickCrossQuestion, it creates no answer views.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

public final class SpeakingQuestion extends QuestionUI {


    public SpeakingQuestion(View view, Question2 question, int questionIndex) {
        super(view, question, questionIndex);
    }

    @Override
    public final void buildLayout() {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.question_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View choiceList = ChoiceListView.createOptionList(view, question.getChoices());
        layout.addView(choiceList, layoutParams);
    }
}
