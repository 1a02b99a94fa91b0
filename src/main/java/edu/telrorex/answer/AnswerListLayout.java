/*
 * Builds the views for an answer's parts. createLayout stacks one wrapper per part of the held
 * Question in a vertical LinearLayout. createItemLayout fills one wrapper with the rows that
 * ChoiceListView builds for that part, passing on the expanded flag. Callers can also ask for a
 * single part by index.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.Choices;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.util.DebugViews;

public final class AnswerListLayout {

	/**
	 * Defaults to true, and the two-argument constructor leaves it that way.
	 */
	protected boolean expanded = true;
	protected View parentView;
	protected Question question;

	public AnswerListLayout( View parent, Question answer) {
		parentView = parent;
		question = answer;
	}
	
	/**
	 * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public AnswerListLayout( View parent, Question answer, Boolean expanded) {
		parentView = parent;
		question = answer;
		this.expanded  = expanded;
	}
	
	public final View createLayout() {
		Context uiContext = parentView.getContext();
		LinearLayout vll = new LinearLayout(uiContext);
		LinearLayout.LayoutParams linearLayoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		vll.setOrientation( LinearLayout.VERTICAL );
		vll.setPadding(0, 0, 0, 0);
		DebugViews.setDebugBackground(vll, parentView.getResources().getColor(R.color.sys_blue_dark_1));

		for(int i=0;i<question.getParts().size();i++){
			vll.addView( createItemLayout(i), linearLayoutParams );
		}
		return vll;
		
	}

	public final View createItemLayout(int index) {
		Context uiContext = parentView.getContext();
		LinearLayout vll = new LinearLayout(uiContext);
		LinearLayout.LayoutParams linearLayoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		vll.setOrientation( LinearLayout.VERTICAL );
		vll.setPadding(0, 0, 0, 0);
		DebugViews.setDebugBackground(vll, parentView.getResources().getColor(R.color.sys_blue_dark_2));

		// An index outside 0 to parts minus one, negative included, returns the wrapper empty
		// rather than throwing.
		if(index >= 0 && index < question.getParts().size()){
			Choices part = question.getPart(index);

			View listview = new ChoiceListView(parentView, part, expanded).buildRows();
			vll.addView( listview, linearLayoutParams );
		}
		
		
		return vll;
		
	}
	
}
