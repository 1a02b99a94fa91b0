/*
 * Builds one tick/cross option as a horizontal row: a number, answer part 0 in a fixed-size white
 * box, answer part 1 filling the rest, and a tap image at child 3. Both the image and the whole
 * row cycle the image through none, tick and cross. Each step stores "true", "false" or "NULL" as
 * the answer's response through setAnswer. createView restores the image and the tag's state from
 * that stored response, so a rebuilt row shows the last step.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;

public final class TickCrossAnswer 
extends AnswerUi {

	public TickCrossAnswer(View parent, Question2 question, int questionIndex, int answerIndex) {
		super(parent, question, questionIndex, answerIndex);

	}

	@Override
	public final View createView() {

		AnswerTag tag;

		int innerMargin = AnswerIdHelper.getDoubleMargin(parentView);
		int outerMargin = AnswerIdHelper.getQuadMargin(parentView);

		Context uiContext = parentView.getContext();

		// The tag goes only on the image, where both click listeners read and advance its state.
		tag = new AnswerTag(questionIndex, optionIndex);

		/////////////////
		itemView = new LinearLayout(uiContext);
		DebugViews.setDebugBackground(itemView, parentView.getResources().getColor(R.color.sys_green));
		ViewStyler.applyPadding(itemView);
		///////////////
		/* horizontal */
		LinearLayout layout = (LinearLayout)itemView;
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		//------------

		/////////// ALTERNATIVE I ///////////
		// Number
		{
			int number = optionIndex;

			int lw = LinearLayout.LayoutParams.WRAP_CONTENT;
			int lh = LinearLayout.LayoutParams.MATCH_PARENT;

			// -----------------------------
			LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(lw, lh);
			TextView tv = new TextView(uiContext);
			// Numbering is 1-based from the option index, or the display number for an answer with
			// a parent question: option 0 gives "1.", and display number 4 gives "4.".
			String textnumber = (number+1)+".";

			{
				if(this.question.getParent() != null){
					textnumber = question.getDisplayNumber() +".";
				}
			}
			tv.setText( textnumber );
			
			tv.setPadding(0, outerMargin, 0, outerMargin);
			
			layout.addView(tv, linLayoutParam);
			DebugViews.setDebugBackground(tv, parentView.getResources().getColor(R.color.sys_green_light_1));
		}
		//-------------

		/////////// ALTERNATIVE II ///////////
		// PICTURE
		{

			int ll_width =  Dimens.getDimensionPixelSize(parentView, R.dimen.exam_answer_tick_cross_picture_width);
			int ll_height =  Dimens.getDimensionPixelSize(parentView, R.dimen.exam_answer_tick_cross_picture_height);

			LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ll_width, ll_height);

			// Part 0 of the answer; an answer without parts gets an empty white box of the fixed
			// size.
			final View insideText 
			= new AnswerListLayout(parentView, getAnswer(), false ).createItemLayout(0);
			insideText.setBackgroundColor( parentView.getResources().getColor(R.color.white) );
			DebugViews.setDebugBackground(insideText, parentView.getResources().getColor(R.color.sys_green_light_2));

			layout.addView(insideText, linLayoutParam);

		}

		/////////// ALTERNATIVE III ///////////
		// TEXT
		{
			LinearLayout.LayoutParams linearLayoutParams 
			= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1  );

			// Part 1, with weight 1, takes the width the number, box and image leave over; an
			// answer with fewer than two parts leaves it empty.
			View referenceTest 
			= new AnswerListLayout(parentView, getAnswer()).createItemLayout(1);

			referenceTest.setPadding(0, outerMargin, 0, outerMargin);

			layout.addView(referenceTest, linearLayoutParams);

			DebugViews.setDebugBackground(referenceTest, parentView.getResources().getColor(R.color.sys_green_dark_1));
		}

		/////////// ALTERNATIVE IV  ///////////
		// IMAGE BOX
		{
			int width;
			width = Dimens.getDimensionPixelSize(parentView, R.dimen.exam_answer_tick_cross_width);
			LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

			ImageView iv = new ImageView(uiContext);
			
			iv.setTag( tag );
			ImageView.ScaleType gravity = ImageView.ScaleType.CENTER; 
			iv.setScaleType(gravity);

			DebugViews.setDebugBackground(iv, parentView.getResources().getColor(R.color.sys_green_dark_2));

			iv.setImageResource(R.drawable.icon_tick_none);
			// Added fourth, after the number, box and text, so it sits at child 3, the index that
			// the row listener and the restore block below read.
			layout.addView( iv, linLayoutParam);


			iv.setOnClickListener(new TickCrossClickListener(this));

		}

		OnClickListener expandClickListener = new TickCrossRowClickListener(this);
		layout.setOnClickListener(expandClickListener);

		// POSSIBLE OUTCOME VIEWS
		applyCorrectness();
		// Alternative TICK val
		{
			// The icon and the tag's state are restored from the stored response string, "true" or
			// "false"; any other value, "NULL" included, shows the empty icon.
			ImageView iv = (ImageView)layout.getChildAt(3);
			// Runs after applyCorrectness, so in CorrectAnswerShow mode the image is set on a row
			// that has already been colored and passed to disableRecursive.
			String storedResponse = getAnswer().getResponse();

			if(Boolean.TRUE.toString().equals(storedResponse)){
				iv.setImageResource(R.drawable.icon_tick);
				tag.setState(R.drawable.icon_tick);
			}else if( Boolean.FALSE.toString().equals(storedResponse) ){
				iv.setImageResource(R.drawable.icon_tick_cross);
				tag.setState(R.drawable.icon_tick_cross);
			} else{
				iv.setImageResource(R.drawable.icon_tick_none);
			}
		}

		//------------------------------------------------------
		return layout;

	}

}
