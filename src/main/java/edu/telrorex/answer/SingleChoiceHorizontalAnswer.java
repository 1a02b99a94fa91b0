/*
 * Builds one option of a horizontal single-choice question as a vertical stack: the answer text on
 * top, then a centered strip holding a checkbox and the option letter. Clicks on the checkbox or
 * on the stack go to onItemClick. onItemClick unchecks the checkboxes in every sibling stack,
 * checks this one and moves the question's correct flag to the tagged option. onItemClick finds
 * each checkbox by position, so the order built here must be kept: strip at child 1 of the stack,
 * checkbox at child 0 of the strip.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.util.ViewStyler;

public final class SingleChoiceHorizontalAnswer extends AnswerUi {

	public SingleChoiceHorizontalAnswer(View parent, Question2 question, int questionIndex, int answerIndex) {
		super(parent, question, questionIndex, answerIndex);
	}

	@Override
	public final View createView() {
		AnswerTag tag = null;

		int margin = AnswerIdHelper.getQuadMargin(parentView);
		// With a quad margin of m, the answer text gets 2m on the left and right and m on top.
		int border = 2*margin;
		Context uiContext = parentView.getContext();

		tag = new AnswerTag(questionIndex, optionIndex);

		/////////////////
		itemView = new LinearLayout(uiContext);
		DebugViews.setDebugBackground(itemView, parentView.getResources().getColor(R.color.sys_green));
		ViewStyler.applyPadding(itemView);
		///////////////

		/* vertical: answer text on top, checkbox and letter below */
		LinearLayout layout = (LinearLayout)itemView;
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setTag(tag);

		int height = parentView.getResources().getDimensionPixelSize(
				R.dimen.exam_answer_horizontal_item_height);

		/////// LINEAR LAYOUT ////////
		LinearLayout.LayoutParams linearLayoutParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout textLayout = new LinearLayout(layout.getContext());
		textLayout.setOrientation(LinearLayout.VERTICAL);

		///// HORIZONTAL LINEAR LAYOUT /////////
		LinearLayout.LayoutParams horizontallinearLayoutParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout hll = new LinearLayout(layout.getContext());
		hll.setOrientation(LinearLayout.HORIZONTAL);
		hll.setGravity(Gravity.CENTER);

		layout.addView(textLayout, linearLayoutParams);
		layout.addView(hll, horizontallinearLayoutParams);
		/////////////////////

		// answer text
		{
			LinearLayout.LayoutParams fli = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			View single_alternative 
				= new AnswerListLayout(parentView, getAnswer(), false ).createLayout();

			single_alternative.setPadding(border, margin, border, 0);

			single_alternative.setTag(tag);
			textLayout.addView(single_alternative, fli);

			DebugViews.setDebugBackground(single_alternative, parentView.getResources().getColor(R.color.sys_green_light_1));
		}

		CheckBox cb;
		/////////// ALTERNATIVE I ////////////
		// getCheckbox
		{
			int CHECK_WIDTH 
			= parentView.getResources().getDimensionPixelSize(
					R.dimen.exam_answer_check_width );

			int CHECK_HEIGHT 
			= parentView.getResources().getDimensionPixelSize(
					R.dimen.exam_answer_check_height );

			LinearLayout.LayoutParams checkLayoutParam = new LinearLayout.LayoutParams(CHECK_WIDTH, CHECK_HEIGHT);
			checkLayoutParam.setMargins(0, 0, 0, 0);
			cb = new CheckBox(uiContext);
			cb.setTag(tag);
			cb.setId(getId());
			hll.addView( cb, checkLayoutParam );
			DebugViews.setDebugBackground(cb, parentView.getResources().getColor(R.color.sys_green_light_2));
		}

		/////////// ALTERNATIVE II ///////////
		// getAnswerText
		{
			int CHECK_LETTER_WIDTH 
			= parentView.getResources().getDimensionPixelSize(
					R.dimen.exam_answer_check_letter_width);//pix

			int CHECK_LETTER_HEIGHT
			= parentView.getResources().getDimensionPixelSize(
					R.dimen.exam_answer_check_letter_height);//pix

			LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(CHECK_LETTER_WIDTH, CHECK_LETTER_HEIGHT);
			linLayoutParam.setMargins(0, 0, 0, 0);
			TextView tv = new TextView(uiContext);

			// The letter comes from the option index alone: option 0 is 'A' and option 3 is 'D',
			// whatever the display number.
			String stringW = (char)('A' + optionIndex) +"";
			tv.setText(Html.fromHtml("<b>"+stringW+"</b>"));
			tv.setPadding(0, 2*margin, 0, 0);
			hll.addView( tv, linLayoutParam );
			DebugViews.setDebugBackground(tv, parentView.getResources().getColor(R.color.sys_green_dark_1));
		}

		OnClickListener checkboxClickListener = new CheckBoxClickListener(this);
		cb.setOnClickListener(checkboxClickListener);

		OnClickListener cbListener = new CheckBoxRowClickListener(this);
		layout.setOnClickListener(cbListener);

		// POSSIBLE OUTCOME VIEWS
		applyCorrectness();

		// The new checkbox starts unchecked and is checked here, after the feedback coloring, only
		// when this answer holds the correct flag.
		if(getAnswer().getCorrect()){
			cb.setChecked(true);
		}

		//------------------------------------------------------
		return layout;
	}

	public final void onItemClick(View v){

		View rowView = v;
		try{

			// The checkbox sits in the strip, which sits in the stack, so two getParent steps
			// reach the stack; a stack click already passes it.
			if(v instanceof CheckBox){
				rowView = (View)( v.getParent().getParent() );
			}

			AnswerTag tag = (AnswerTag)rowView.getTag();
			// This local shadows the parentView field, which is why the inner catch uses
			// this.parentView.
			ViewGroup parentView = (ViewGroup)rowView.getParent();

			// -- uncheck  everybody ---
			for(int i=0;i<parentView.getChildCount();i++){
				// Each child of the container must be a ViewGroup whose child 1 is a ViewGroup
				// starting with a CheckBox; any other shape throws ClassCastException and ends in
				// the outer "ERR.UI" toast.
				ViewGroup sibling = (ViewGroup)parentView.getChildAt(i);
				ViewGroup fl = (ViewGroup)sibling.getChildAt(1);
				CheckBox cb = (CheckBox)fl.getChildAt(0);

				if(cb != null){cb.setChecked(false);}
			}

			//-- check this one --
			ViewGroup frame = (ViewGroup)((ViewGroup)rowView).getChildAt(1);
			// The loop has just unchecked this stack as well, so the toggle below always leaves
			// this checkbox checked.
			CheckBox checkbox = (CheckBox)frame.getChildAt(0);

			// ---- toggle checkbox ----
			checkbox.setChecked( !checkbox.isChecked() );

			// PUT RESULT
			if(tag.optionIndex< 0){

				// A negative option index still changes the checkboxes but leaves the correct
				// flags alone.
				return;

			}

			try{
				// An index at or past the answer count is skipped silently. Otherwise all flags
				// are cleared before the chosen one is set, which leaves exactly one correct
				// answer.
				if( tag.optionIndex < question.getAnswers().size() ){

					for(int i=0;i<question.getAnswers().size(); i++){
						Question currPart 
						= question.getAnswer(i);
						currPart.setCorrect(false);
					}
					Question lastPart 
					= question.getAnswer(tag.optionIndex);
					lastPart.setCorrect(true);
				}
			}catch (Exception e){

				Toast.makeText( this.parentView.getContext(), "ERROR.ASCH.UI "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}

			//-------------
		}catch (Exception e){
			
			Toast.makeText( rowView.getContext(), "ERR.UI "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void applyCorrectness(){
		super.applyCorrectness();
	}
	
}
