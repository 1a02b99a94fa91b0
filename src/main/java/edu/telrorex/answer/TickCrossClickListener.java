/*
 * Advances one tick/cross image on a tap, using the drawable id kept in its AnswerTag as state.
 * Empty goes to tick with response "true", tick goes to cross with "false", and cross goes back to
 * empty with "NULL".
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import edu.cet.starter4.R;

final class TickCrossClickListener implements OnClickListener{
	final TickCrossAnswer owner;
	TickCrossClickListener(TickCrossAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {

		ImageView iv = (ImageView)v;
		AnswerTag tag = (AnswerTag)iv.getTag();

		// State 0 also counts as empty; a state matching none of the three icons leaves both image
		// and response unchanged.
		if( tag.state == 0 || tag.state ==  R.drawable.icon_tick_none){

			tag.setState(R.drawable.icon_tick);
			iv.setImageResource(R.drawable.icon_tick);

			owner.setAnswer(owner.optionIndex, Boolean.TRUE.toString());

		}else{
			// cycle tick -> cross -> none
			if( tag.state == R.drawable.icon_tick ){
				tag.setState(R.drawable.icon_tick_cross) ;
				iv.setImageResource(R.drawable.icon_tick_cross);

				owner.setAnswer(owner.optionIndex, Boolean.FALSE.toString());

			}else if( tag.state == R.drawable.icon_tick_cross ){
				tag.setState(R.drawable.icon_tick_none);
				iv.setImageResource(R.drawable.icon_tick_none);

				owner.setAnswer(owner.optionIndex, "NULL");
			}

		}
	}
}
