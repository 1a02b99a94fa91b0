/*
 * Builds one fill-in-blank answer row and keeps it bound to the answer model. createView lays out,
 * left to right, a number label, the weighted prompt (item 0 of an AnswerListLayout over the
 * answer), item 1 in gray, and a fixed-width group holding an EditText and item 2. The EditText's
 * text reaches the model only through FillInBlankFocusListener, which calls setAnswer on focus
 * loss, and a stored response is loaded back into the field when the view is built.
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
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;

public class FillInBlankQuestion extends AnswerUi {

    public FillInBlankQuestion(View view, Question2 question, int questionIndex, int optionIndex) {
        super(view, question, questionIndex, optionIndex);
    }


    /**
     * Not final, so YesNoQuestion can replace the whole row while keeping the answer handling
     * inherited from here.
     */
    @Override
    public View createView() {

        int padding2 =  AnswerIdHelper.getDoubleMargin(parentView);
        int padding4 =  AnswerIdHelper.getQuadMargin(parentView);

        // For example, a double margin of 8 px and a quad margin of 16 px give 24 px above and
        // below the number label.
        int padding1 = padding2 + padding4;

        // Read from a dimension resource, this width is used both for the input group and for the
        // EditText inside it.
        int fillInBlankWidth = Dimens.getDimensionPixelSize(parentView,R.dimen.exam_answer_fill_blank_width);

        Question answer = getAnswer();

        Context context = parentView.getContext();

        // The tag carries the indices the focus listener needs to know which option the typed text
        // belongs to.
        AnswerTag tag = new AnswerTag(questionIndex, optionIndex);

        // set main layout
        itemView = new LinearLayout(context);
        DebugViews.setDebugBackground(itemView, parentView.getResources().getColor(R.color.sys_green));
        ViewStyler.applyPadding(itemView);
        LinearLayout mainLayout = (LinearLayout) itemView;
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.TOP);

        // number
        LinearLayout.LayoutParams layoutParamsNumber = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView numberLabel = new TextView(context);
        String label;
        // Under a parent question the label is the question's own display number; otherwise it
        // counts options from one, so optionIndex 0 gives "1." because the int sum is done before
        // the string is appended.
        if (question.getParent() != null) {
            label = question.getDisplayNumber() + ".";
        } else
            label = optionIndex + 1 + ".";

        numberLabel.setText(label);
        numberLabel.setPadding(0, padding1, 0, padding1);
        layoutParamsNumber.setMargins(0, 0, 0, 0);
        mainLayout.addView(numberLabel, layoutParamsNumber);
        DebugViews.setDebugBackground(numberLabel, parentView.getResources().getColor(R.color.sys_green_light_1));

        // prompts
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // One AnswerListLayout supplies items 0, 1 and 2, so all three come from the same answer.
        AnswerListLayout answerText = new AnswerListLayout(parentView, answer);
        View promptView = answerText.createItemLayout(0);
        promptView.setPadding(0, padding4, 0, padding4);
        mainLayout.addView(promptView, layoutParams0);
        DebugViews.setDebugBackground(promptView, parentView.getResources().getColor(R.color.sys_green_light_2));

        // text 1
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View answerView1 = answerText.createItemLayout(1);
        answerView1.setPadding(0, padding4, 0, padding4);
        ViewStyler.applyGrayTheme(answerView1);
        mainLayout.addView(answerView1, layoutParamsText);
        DebugViews.setDebugBackground(answerView1, parentView.getResources().getColor(R.color.sys_green_dark_1));



        // horizontal layout for input and text 2
        LinearLayout.LayoutParams layoutParamsInput = new LinearLayout.LayoutParams(fillInBlankWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layoutInputAndText = new LinearLayout(context);
        layoutInputAndText.setOrientation(LinearLayout.HORIZONTAL);

        // add input text
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(fillInBlankWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // With weight 1 inside a group of the same fixed width, the field gives up whatever width
        // item 2 needs.
        EditText inputText = new EditText(context);
        inputText.setTag(tag);
        // The input is a single line and the IME shows a Done action. The focus listener saves the
        // text when focus moves away; finishing the exam takes the focus away first.
        inputText.setSingleLine(true);

        inputText.setPadding(padding4, padding4, padding4, padding4);

        inputText.setGravity(Gravity.CENTER_HORIZONTAL);
        inputText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputText.setTextSize(18);
        DebugViews.setDebugBackground(inputText, parentView.getResources().getColor(R.color.sys_orange_dark_1));

        // add text 2
        LinearLayout.LayoutParams layoutParamsText2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View answerView2 = answerText.createItemLayout(2);
        answerView2.setPadding(0, padding4, 0, padding4);
        ViewStyler.applyGrayTheme(answerView2);
        DebugViews.setDebugBackground(answerView2, parentView.getResources().getColor(R.color.sys_orange_dark_2));

        layoutInputAndText.addView(inputText, layoutParams2);
        layoutInputAndText.addView(answerView2, layoutParamsText2);
        mainLayout.addView(layoutInputAndText, layoutParamsInput);
        DebugViews.setDebugBackground(layoutInputAndText, parentView.getResources().getColor(R.color.sys_green_dark_2));

        // The listener is attached once the field is set up; the later setText does not change
        // focus, so restoring the response does not write it back.
        inputText.setOnFocusChangeListener(new FillInBlankFocusListener(this));

        // Correctness styling is applied once the whole row exists, before the stored response is
        // shown.
        applyCorrectness();

        String response = getAnswer().getResponse();
        if ( response != "" ) {
            inputText.setText(response);
        }

        return itemView;
    }

    /**
     * Only delegates to AnswerUi; declaring it final keeps subclasses such as YesNoQuestion on the
     * inherited behaviour.
     */
    @Override
    public final void applyCorrectness() {
        super.applyCorrectness();
    }

}
