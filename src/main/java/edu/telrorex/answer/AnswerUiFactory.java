/*
 * Picks the AnswerUi subclass for a question from QuestionType.fromCode(question.getType()),
 * passing the same parent view, question and indexes to each constructor. Eight types have their
 * own class. Any other type falls back to the base AnswerUi, whose views show only a diagnostic
 * text.
 */
package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionType;

/**
 * Construct an appropriate {@link AnswerUi} based on the {@link Question2} type.
 */
public final class AnswerUiFactory {

  public static AnswerUi createAnswerUi(View parent, Question2 question, int questionIndex, int answerIndex){
	  AnswerUi answerUi = null;
	  QuestionType questionType = QuestionType.fromCode(question.getType());
	  
	  // A null from fromCode throws NullPointerException here, since a switch on an enum
	  // dereferences it.
	  switch(questionType){
	  
	  //------
	  case SingleChoice:
	  {
		  answerUi = new SingleChoiceAnswer(parent, question, questionIndex, answerIndex);
	  } break;
	  //-----  
	  
	  //------
	  case SingleChoiceHorizontal:
	  {
		  answerUi = new SingleChoiceHorizontalAnswer(parent, question, questionIndex, answerIndex);
	  } break;
	  
	  case MultiChoice:{
		  answerUi = new MultipleChoiceQuestion(parent, question, questionIndex, answerIndex);
	  } break;
	  
	  //------
	  case TickCross:{
		  	// number answer text image
		  answerUi = new TickCrossAnswer(parent, question, questionIndex, answerIndex);
		  
	  } break;
	  //-----
	  case FillInBlank: {
		  answerUi = new PlaceholderQuestion(parent, question, questionIndex, answerIndex); 
	  } break;
	  
	  //-----
	  case FillInBlankRight: 
	  {
		  answerUi = new FillInBlankQuestion(parent, question, questionIndex, answerIndex);
	  } break;
	  
	  //-----
	  case FillInBlankRightYesNo: 
	  {
		  answerUi = new YesNoQuestion(parent, question, questionIndex, answerIndex);
	  } break;
	  
	  
	  //-----
	  case FillInBlankCenter: 
	  {
		  answerUi = new FillInBlankCenterView(parent, question, questionIndex, answerIndex);
	  } break;
	  
	  
	  // Every type without a case above gets the base class.
	  default:
		  answerUi = new AnswerUi(parent, question, questionIndex, answerIndex);
	  }

	  return answerUi;
  }
}
