package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends a row click to the static handler; the owner is kept but never used.
 */
final class RadioRowClickListener implements OnClickListener{
	
	final SingleChoiceAnswer owner;
	
	RadioRowClickListener(SingleChoiceAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		SingleChoiceAnswer.onRadioClick(v);
	}
}
