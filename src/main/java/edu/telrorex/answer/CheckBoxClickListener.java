/*
 * Forwards a click on a horizontal answer's checkbox to its owner's onItemClick, which climbs from
 * the checkbox to the row.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;

final class CheckBoxClickListener implements OnClickListener{
	final SingleChoiceHorizontalAnswer owner;
	CheckBoxClickListener(SingleChoiceHorizontalAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.onItemClick(v);
	}
}
