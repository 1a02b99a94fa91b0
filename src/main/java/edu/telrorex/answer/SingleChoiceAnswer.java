/*
 * Builds and handles one row of a single-choice question: a radio button, a bold letter and the
 * answer text, laid out side by side. The row and the radio button both send clicks to
 * onRadioClick. onRadioClick unchecks the radios in all sibling rows, checks this one and moves
 * the question's correct flag to this answer alone. The radio's first check state comes from that
 * flag.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;

public final class SingleChoiceAnswer extends AnswerUi {
	
	public SingleChoiceAnswer(View parent, Question2 question, int questionIndex, int answerIndex) {
		super(parent, question, questionIndex, answerIndex);

	}

	@Override
	public final View createView() {

		int innerMargin = AnswerIdHelper.getDoubleMargin(parentView);
		int outerMargin = AnswerIdHelper.getQuadMargin(parentView);
		int bothMargin = innerMargin + outerMargin;

		Context uiContext = parentView.getContext();

		// One tag instance is shared by the row, the radio button and the answer text view.
		AnswerTag tag = new AnswerTag(questionIndex, optionIndex);
		itemView = new LinearLayout(uiContext);

		DebugViews.setDebugBackground(itemView, parentView.getResources().getColor(R.color.sys_green));
		///////////////
		ViewStyler.applyPadding(itemView);
		///////////////
		/* horizontal */
		LinearLayout layout = (LinearLayout)itemView;
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.TOP);
		layout.setTag(tag);
		
		//------------

		int widthCb = LinearLayout.LayoutParams.WRAP_CONTENT;
		int heightCb = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(widthCb, heightCb);
		linLayoutParam.setMargins(0, 0, 0, 0);
		RadioButton cb = new RadioButton(uiContext);
		cb.setTag(tag);
		cb.setId(getId());
		cb.setChecked(getAnswer().getCorrect());

		layout.addView( cb, linLayoutParam);
		DebugViews.setDebugBackground(cb, parentView.getResources().getColor(R.color.sys_green_light_1));

		//-------------

		/////////// ALTERNATIVE II ///////////
		// getAnswerText
		{
			int widthTv = LinearLayout.LayoutParams.WRAP_CONTENT;
			int heightTv = LinearLayout.LayoutParams.MATCH_PARENT;
			LinearLayout.LayoutParams linLay = new LinearLayout.LayoutParams(widthTv, heightTv);

			TextView tv = new TextView(uiContext);

			// The letter normally follows the option index, but an answer under a parent question
			// uses its display number minus one: option 2 gives 'C', and display number 1 gives
			// 'A'.
			int qnumber = optionIndex;
			{
				if(question.getParent() != null){
					qnumber = question.getDisplayNumber() - 1;
				}
			}
			char col = (char)('A' + qnumber );
			String stringW = col +"";
			tv.setText(Html.fromHtml("<b>"+stringW+" "+"</b>"));
			tv.setPadding(0, bothMargin, 0, 0);
			layout.addView( tv, linLay );

			DebugViews.setDebugBackground(tv, parentView.getResources().getColor(R.color.sys_green_light_2));
		}
		//-------------
		/////////// ALTERNATIVE III ///////////
		// TEXT
		{
			LinearLayout.LayoutParams linearLayoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


			View single_alternative 
			= new AnswerListLayout(parentView, getAnswer()).createLayout();
			single_alternative.setPadding(0, outerMargin, 0, 0);
			single_alternative.setTag(tag);

			layout.addView( single_alternative, linearLayoutParams);

			DebugViews.setDebugBackground(single_alternative, parentView.getResources().getColor(R.color.sys_green_dark_1));
		}



		///////////////////// listeners /////////////////////
		OnClickListener checkboxClickListener = new RadioButtonClickListener(this);
		cb.setOnClickListener(checkboxClickListener);

		OnClickListener cbListener = new RadioRowClickListener(this);
		layout.setOnClickListener(cbListener);


		// Must come after itemView is assigned, because the base method skips disabling and
		// coloring while itemView is null.
		applyCorrectness();


		return layout;

	}

	/**
	 * Checks the clicked row's radio button alone and marks this answer as the only pick of the
	 * question.
	 */
	public final void onRadioClick(View v){
		View radiowrapper = v;
		try{
			RadioButton checkbox;
			ViewGroup parentWrapper;

			// A click on the radio comes from child 0 of the row, so its parent is the row; a row
			// click already passes the row.
			if( v instanceof RadioButton ){
				radiowrapper = (View)( v.getParent() );
			}

			// -- uncheck every sibling row --
			parentWrapper = (ViewGroup)radiowrapper.getParent();
			for(int i=0;i<parentWrapper.getChildCount();i++){
				ViewGroup radio_item = (ViewGroup)parentWrapper.getChildAt(i);
				RadioButton rb = (RadioButton)radio_item.getChildAt(0);

				if(rb != null){rb.setChecked(false);}
			}

			checkbox = (RadioButton)((ViewGroup)radiowrapper).getChildAt(0);

			// ---- toggle radio button ----
			boolean isChecked = checkbox.isChecked();
			checkbox.setChecked( !isChecked );

			// PUT RESULT: only one answer may hold the correct flag
			for(int i=0;i<question.getAnswers().size(); i++){
				question.getAnswer(i).setCorrect(false);
			}
			getAnswer().setCorrect(true);

		}catch (Exception e){

			Toast.makeText( radiowrapper.getContext(), "ERR.UI "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
