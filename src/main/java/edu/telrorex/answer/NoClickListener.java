/*
 * Forwards a tap on the No image of a YesNoQuestion row to its owner's onYesNoSelected with false,
 * passing the tapped view.
 */
package edu.telrorex.answer;

import android.view.View;

final class NoClickListener implements View.OnClickListener {

    /**
     * Owning answer view.
     */
    final YesNoQuestion owner;

    /**
     * Constructor.
     */
    NoClickListener(YesNoQuestion owner) {
        this.owner = owner;
    }

    /**
     * Implementation of inherited OnClickListener.
     */
    @Override
    public final void onClick(View view) {
        owner.onYesNoSelected(view, false);
    }
}
