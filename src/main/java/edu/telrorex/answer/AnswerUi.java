/*
 * Base for one answer option: it keeps the question, the question and option indexes and the
 * parent view. Subclasses build their row in createView, store it in itemView and then call
 * applyCorrectness to color it. setAnswer writes a response string into one of the question's
 * answers, and getId derives a view id from both indexes through AnswerIdHelper.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.AnswerMode;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionType;
import edu.telrorex.exam.util.ViewStyler;

/**
 * 
 * <p>An instance of a AnswerUi class represents the visual answer layout,
 * that is just the possible answers of a question.
 *
 */
public class AnswerUi {

	protected Question2 question;
	
	protected int questionIndex;
	protected int optionIndex;
	
	/** A view for which the items are being created  */
	protected View parentView;
	/**
	 * Set by subclass createView; it stays null for the base class, so applyCorrectness then only
	 * looks up the answer and colors nothing.
	 */
	protected View itemView;

	public AnswerUi(View parent, Question2 question, int questionIndex, int answerIndex) {

		parentView = parent;
		this.question = question;
		
		this.questionIndex = questionIndex;
		this.optionIndex = answerIndex;
	}
	
	public View createLayout() {

		TextView view = new TextView(parentView.getContext());
		view.setText("AnswerUI.getLayout()");

		return view;
	}

	public final void setAnswer(int index, String s){
		try{
			// An out-of-range index is ignored silently, and any exception from the lookup or
			// setResponse becomes a short toast instead of propagating.
			if(index >= 0 && index < question.getAnswers().size() ){
				Question answer = question.getAnswer(index);
				answer.setResponse(s);
			}
		}catch(Exception e){
			Toast.makeText( parentView.getContext(), "ERROR.ASCH.UI "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	public View createView() {
		
		Context uiContext = parentView.getContext();
		
		LinearLayout layout = new LinearLayout(uiContext);
		
		LinearLayout.LayoutParams linearLayoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.setLayoutParams(linearLayoutParams);
		
		TextView tv = new TextView(uiContext);
		tv.setText(String.format("From: AnswerUI Class.getLayout() type = %d", 
				question.getType()));
		layout.addView(tv);
		
		return layout;
	}
	
	public void applyCorrectness(){
		
		//-----------------------------
		if(ExamState.getAnswerMode() == AnswerMode.CorrectAnswerShow) {
			
			// POSSIBLE OUTCOME VIEWS
			if( itemView != null ){ViewStyler.disableRecursive(itemView);}
			
			Question answer = question.getAnswer(optionIndex);
			
			if(answer == null) {return;}
			
			// Runs only in CorrectAnswerShow mode, after the row is disabled and a null answer has
			// returned early; green means the answer reports horizontal or passes checkAnswer for
			// the type decoded from the question's type code.
			if(answer.getHorizontal() || answer.checkAnswer(QuestionType.fromCode(question.getTypeCode())) ) {
				
				// Green feedback
				int greenColor = parentView.getResources().getColor(R.color.sys_green_light_2); 
				if( itemView != null ){itemView.setBackgroundColor(greenColor);}
				
			} else {
				// Red feedback
				int redColor = parentView.getResources().getColor(R.color.sys_red_light_2); 
				if( itemView != null ){itemView.setBackgroundColor(redColor);}
			}
			
			
			//-----------------------------------
		
		} // END if
	}
	
	public final Question getAnswer(){
		return question.getAnswer(optionIndex);
	}

	/**
	 * With base 10000 and stride 99, question 2, option 3 gives 10000 + 198 + 3 + 1 = 10202; ids
	 * stay distinct across questions while option indexes are below 99.
	 */
	public final int getId(){
		return AnswerIdHelper.computeId(questionIndex, optionIndex);
	}
}
