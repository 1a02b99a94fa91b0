/*
 * Base for the layouts of whole questions: it keeps the host view, the question and its index, and
 * buildLayout appends content to the LinearLayout with id question_container inside the host view.
 * This default only adds the question's choice list and a debug note; subclasses override
 * buildLayout.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.Question2;

public class QuestionUI {

    protected View view;
    protected Question2 question;
    protected int questionIndex;

    public QuestionUI(View view, Question2 question, int questionIndex) {
        this.view = view;
        this.question = question;
        this.questionIndex = questionIndex;
    }

    public void buildLayout() {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.question_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View choiceList = ChoiceListView.createOptionList(view, question.getChoices());
        layout.addView(choiceList, layoutParams);

        DebugViews.addDebugText(layout, "QuestionUI.initLayout(): Please add method in sub-class");
    }

}
