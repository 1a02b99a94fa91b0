package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends a row click to the owner, which records the pick.
 */
final class RadioRowClickListener implements OnClickListener{
	
	final SingleChoiceAnswer owner;
	
	RadioRowClickListener(SingleChoiceAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.onRadioClick(v);
	}
}
