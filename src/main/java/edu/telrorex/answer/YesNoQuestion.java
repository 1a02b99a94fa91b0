/*
 * Builds a yes/no answer row: a number label, the weighted prompt (item 0 of an AnswerListLayout),
 * item 1, then a Yes and a No image. Both images carry one AnswerTag, and taps reach
 * onYesNoSelected through YesClickListener and NoClickListener; it stores "yes" or "no" with
 * setAnswer and swaps the two images between their selected and default drawables. The class
 * extends FillInBlankQuestion but replaces its createView entirely, so no text field or focus
 * listener is involved, and a stored response is shown by the images when the row is built.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;

public final class YesNoQuestion extends FillInBlankQuestion {

    public YesNoQuestion(View view, Question2 question, int questionIndex, int optionIndex) {
        super(view, question, questionIndex, optionIndex);
    }

    /**
     * The images are found by position in the tapped view's parent, the row built in createView:
     * children 0 to 2 are the number, prompt and item 1, so Yes is child 3 and No child 4. Adding
     * a child before the images changes these positions.
     */
    protected final void onYesNoSelected(View view, Boolean yes) {
        // Any exception thrown in this block is discarded; if the child at position 3 or 4 is not
        // an ImageView, the cast fails before the answer is stored.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            ImageView imgYes = (ImageView) parent.getChildAt(3);
            ImageView imgNo = (ImageView) parent.getChildAt(4);

            AnswerTag tag = (AnswerTag) view.getTag();

            // The answer is stored before the images change, and the chosen image gets its
            // selected drawable while the other is reset to default.
            if (yes) {
                setAnswer(tag.optionIndex, "yes");
                imgYes.setImageResource(R.drawable.ic_yesno_yes);
                imgNo.setImageResource(R.drawable.ic_yesno_no_def);
            } else {
                setAnswer(tag.optionIndex, "no");
                imgYes.setImageResource(R.drawable.ic_yesno_yes_def);
                imgNo.setImageResource(R.drawable.ic_yesno_no);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final View createView() {

        int padding2 =  AnswerIdHelper.getDoubleMargin(parentView);
        int padding4 =  AnswerIdHelper.getQuadMargin(parentView);

        int padding1 = padding2 + padding4;

        Question answer = getAnswer();

        Context context = parentView.getContext();

        // One tag is shared by both images, so onYesNoSelected reads the same option index
        // whichever image was tapped.
        AnswerTag tag = new AnswerTag(questionIndex, this.optionIndex);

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
        // As in FillInBlankQuestion, a parent question makes the label its display number;
        // otherwise optionIndex 2 shows "3.".
        if (question.getParent() != null) {
            label = question.getDisplayNumber() + ".";
        } else
            label = this.optionIndex + 1 + ".";

        numberLabel.setText(label);
        numberLabel.setPadding(0, padding1, 0, padding1);
        layoutParamsNumber.setMargins(0, 0, 0, 0);
        mainLayout.addView(numberLabel, layoutParamsNumber);
        DebugViews.setDebugBackground(numberLabel, parentView.getResources().getColor(R.color.sys_green_light_1));

        // prompts
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        AnswerListLayout promptText = new AnswerListLayout(parentView, answer);
        View promptView = promptText.createItemLayout(0);
        promptView.setPadding(0, padding4, 0, padding4);
        mainLayout.addView(promptView, layoutParams0);
        DebugViews.setDebugBackground(promptView, parentView.getResources().getColor(R.color.sys_green_light_2));

        // text 1
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        AnswerListLayout answerText1 = new AnswerListLayout(parentView, getAnswer());
        View answerView1 = answerText1.createItemLayout(1);
        answerView1.setPadding(0, padding4, 0, padding4);
        mainLayout.addView(answerView1, layoutParamsText);
        DebugViews.setDebugBackground(answerView1, parentView.getResources().getColor(R.color.sys_green_dark_1));

        // button size


        int buttonWidth = Dimens.getDimensionPixelSize(parentView, R.dimen.exam_answer_yes_no_button_width);
        // Both sizes come from dimension resources; the 8 on the right of each button is in raw
        // pixels.
        int buttonHeight = Dimens.getDimensionPixelSize(parentView, R.dimen.exam_answer_yes_no_button_height);

        LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParamsButton.setMargins(0,0,8,0);

        // add yes and no buttons
        ImageView buttonYes = new ImageView(context);
        ImageView buttonNo = new ImageView(context);
        // Both images start in their default drawable and only change below if a response was
        // stored.
        buttonYes.setImageResource(R.drawable.ic_yesno_yes_def);
        buttonYes.setTag(tag);

        buttonNo.setImageResource(R.drawable.ic_yesno_no_def);
        buttonNo.setTag(tag);

        mainLayout.addView(buttonYes, layoutParamsButton);
        mainLayout.addView(buttonNo, layoutParamsButton);

        buttonYes.setOnClickListener(new YesClickListener(this));
        buttonNo.setOnClickListener(new NoClickListener(this));

        // applyCorrectness is the final version inherited through FillInBlankQuestion.
        applyCorrectness();

        String response = answer.getResponse();
        // A stored "yes" selects the Yes image; any other non-empty response, such as "no",
        // selects No. A null response also passes this test and selects No.
        if ( !"".equals(response) ) {
            if ("yes".equals(answer.getResponse())) {
                buttonYes.setImageResource(R.drawable.ic_yesno_yes);
                buttonNo.setImageResource(R.drawable.ic_yesno_no_def);
            } else {
                buttonYes.setImageResource(R.drawable.ic_yesno_yes_def);
                buttonNo.setImageResource(R.drawable.ic_yesno_no);
            }
        }

        return itemView;
    }

}
