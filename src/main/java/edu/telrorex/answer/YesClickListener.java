/*
 * Forwards a tap on the Yes image of a YesNoQuestion row to its owner's onYesNoSelected with true,
 * passing the tapped view.
 */
package edu.telrorex.answer;

import android.view.View;

final class YesClickListener implements View.OnClickListener {

    /**
     * Owning answer view.
     */
    final YesNoQuestion owner;

    /**
     * Constructor.
     */
    YesClickListener(YesNoQuestion owner) {
        this.owner = owner;
    }

    /**
     * Implementation of inherited OnClickListener.
     */
    @Override
    public final void onClick(View view) {
        owner.onYesNoSelected(view, true);
    }
}
