/*
 * Lays out a question as its choice list followed by a vertical stack of answer views, both
 * appended to question_container. AnswerUiFactory picks the answer view for each index, and the
 * stack keeps the answers in index order.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;

public final class SingleChoiceQuestion extends QuestionUI {


    public SingleChoiceQuestion(View view, Question2 question, int questionIndex) {
        super(view, question, questionIndex);
    }

    @Override
    public final void buildLayout() {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.question_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View choiceList = ChoiceListView.createOptionList(view, question.getChoices());
        layout.addView(choiceList, layoutParams);

        LinearLayout.LayoutParams layoutParamsQuestion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsQuestion.setMargins(0, 0, 0, 0);
        LinearLayout layoutAnswer = new LinearLayout(view.getContext());
        layoutAnswer.setOrientation(LinearLayout.VERTICAL);
        // The answer stack goes below the choice list and uses the container's default layout
        // params.
        layout.addView(layoutAnswer);
        for (int index = 0; index < question.getAnswers().size(); index++) {
            // Each view comes from createView on the chosen AnswerUi and takes default params in
            // the stack.
            AnswerUi answerUi = AnswerUiFactory.createAnswerUi(view, question, questionIndex, index);
            View answerLayout = answerUi.createView();
            layoutAnswer.addView(answerLayout);
        }
    }
}
