/*
 * Lets a tap anywhere on a tick/cross row advance that row's image through the same none, tick,
 * cross cycle as a tap on the image itself, writing the same response strings through the owner.
 */
package edu.telrorex.answer;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import edu.cet.starter4.R;

final class TickCrossRowClickListener implements OnClickListener{
	final TickCrossAnswer owner;
	TickCrossRowClickListener(TickCrossAnswer owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {

		ViewGroup rowLayout = (ViewGroup)v;

		// the tick/cross image is the fourth child of the row
		View viewSwitch = rowLayout.getChildAt(3);
		// getChildAt returns null when the row has fewer than four children, and then the tap does
		// nothing; a fourth child that is not an ImageView carrying an AnswerTag throws instead.
		if(viewSwitch != null){
			ImageView iv = (ImageView)viewSwitch;
			AnswerTag tag = (AnswerTag)iv.getTag();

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
}
