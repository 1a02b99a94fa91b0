package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends a radio button click to the owner, which records the pick.
 */
final class RadioButtonClickListener implements OnClickListener{
	
	final SingleChoiceAnswer owner;
	
	RadioButtonClickListener(SingleChoiceAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.onRadioClick(v);
	}
	
}
