package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionType;

/**
 * Construct an appropriate {@link AnswerUi} based on the {@link Question2} type.
 */
public final class AnswerUiFactory {

  /**
   * Picks the row class by question type; types not listed fall back to the AnswerUi base, which
   * only shows a debug text.
   */
  public static AnswerUi createAnswerUi(View _activity, Question2 s, int questionIndex, int answerIndex){
	  AnswerUi vview = null;
	  // The type is looked up from getType here, while applyCorrectness uses getTypeCode.
	  QuestionType questionType = QuestionType.fromCode(s.getType());
	  
	  switch(questionType){
	  
	  //------
	  case SingleChoice:
	  {
		  vview = new SingleChoiceAnswer(_activity, s, questionIndex, answerIndex);
	  }; break;
	  //-----  
	  
	  //------
	  case SingleChoiceHorizontal:
	  {
		  vview = new SingleChoiceHorizontalAnswer(_activity, s, questionIndex, answerIndex);
	  } break;
	  
	  case MultiChoice:{
		  vview = new MultipleChoiceQuestion(_activity, s, questionIndex, answerIndex);
	  } break;
	  
	  //------
	  case TickCross:{
		  	// number answer text image
		  vview = new TickCrossAnswer(_activity, s, questionIndex, answerIndex);
		  
	  } break;
	  //-----
	  case FillInBlank: {
		  vview = new PlaceholderQuestion(_activity, s, questionIndex, answerIndex); 
	  } break;
	  
	  //-----
	  case FillInBlankRight: 
	  {
		  vview = new FillInBlankQuestion(_activity, s, questionIndex, answerIndex);
	  } break;
	  
	  //-----
	  case FillInBlankRightYesNo: 
	  {
		  vview = new YesNoQuestion(_activity, s, questionIndex, answerIndex);
	  } break;
	  
	  
	  //-----
	  case FillInBlankCenter: 
	  {
		  vview = new FillInBlankCenterView(_activity, s, questionIndex, answerIndex);
	  } break;
	  
	  
	  default:
		  vview = new AnswerUi(_activity, s, questionIndex, answerIndex);
	  }

	  return vview;
  }
}
