/*
 * Forwards a click on a horizontal answer's whole row to its owner's onItemClick, which then uses
 * that row directly.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;

final class CheckBoxRowClickListener implements OnClickListener{
	
	final SingleChoiceHorizontalAnswer owner;
	CheckBoxRowClickListener(SingleChoiceHorizontalAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.onItemClick(v);
	}
}
