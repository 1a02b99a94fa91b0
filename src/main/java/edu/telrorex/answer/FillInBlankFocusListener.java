/*
 * Writes the text of a fill-in-blank field into its FillInBlankQuestion owner when the field loses
 * focus, keyed by the option index in the AnswerTag set as the field's tag.
 */
package edu.telrorex.answer;

import android.view.View;
import android.widget.EditText;

final class FillInBlankFocusListener implements View.OnFocusChangeListener {

    /**
     * Owning answer view.
     */
    final FillInBlankQuestion owner;

    /**
     * Constructor.
     */
    FillInBlankFocusListener(FillInBlankQuestion owner) {
        this.owner = owner;
    }

    /**
     * Implementation of inherited OnFocusChangeListener.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Focus gain is ignored; the casts below need an EditText tagged with an AnswerTag.
        if (!hasFocus) {
            EditText textView = (EditText) view;
            AnswerTag tag = (AnswerTag) textView.getTag();
            String text = textView.getText().toString();
            owner.setAnswer(tag.optionIndex, text);
        }
    }
}
