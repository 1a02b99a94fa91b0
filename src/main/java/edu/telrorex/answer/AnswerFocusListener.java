package edu.telrorex.answer;

import android.view.View;
import android.widget.EditText;

/**
 * Writes the field's text back to its owner when the field loses focus.
 */
final class AnswerFocusListener implements View.OnFocusChangeListener {

    /**
     * Owning answer view.
     */
    final FillInBlankCenterView owner;

    /**
     * Constructor.
     */
    AnswerFocusListener(FillInBlankCenterView owner) {
        this.owner = owner;
    }

    /**
     * Implementation of inherited OnFocusChangeListener.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The text is saved only on focus loss; finishing the exam takes the focus from the field
        // that still holds it, so its text is stored before the answers are checked.
        if (!hasFocus) {
            // The view must be an EditText tagged with an AnswerTag, or these casts throw.
            EditText textView = (EditText) view;
            AnswerTag tag = (AnswerTag) textView.getTag();
            String text = textView.getText().toString();
            owner.setAnswer(tag.optionIndex, text);
        }
    }
}
