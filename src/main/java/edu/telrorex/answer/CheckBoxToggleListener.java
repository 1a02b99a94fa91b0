package edu.telrorex.answer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Toggles the checkbox that belongs to a tapped answer text, and writes the checkbox's state to
 * the owner's answer.
 */
final class CheckBoxToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Owning answer view.
     */
    final MultipleChoiceQuestion owner;

    /**
     * Constructor.
     */
    CheckBoxToggleListener(MultipleChoiceQuestion owner) {
        this.owner = owner;
    }

    /**
     * Implementation of inherited OnClickListener.
     */
    @Override
    public final void onClick(View view) {
        AnswerTag tag = (AnswerTag) view.getTag();
        // The search starts from the root view, so if two checkboxes share the same key id, the
        // first match wins.
        View rootView = view.getRootView();
        // If no view has the key id, checkBox is null and the next line throws.
        CheckBox checkBox = (CheckBox) rootView.findViewById(tag.getKey());
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Implementation of inherited OnCheckedChangeListener.
     */
    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        owner.getAnswer().setCorrect(isChecked);
    }
}
