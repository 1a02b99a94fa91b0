package edu.telrorex.answer;

import android.view.View;

import edu.cet.starter4.R;

public final class AnswerIdHelper {

	/**
	 * Public and not final, so any change here changes every id computed afterwards.
	 */
	public static int base = 10000;
	public static int stride = 99;

	/**
	 * 
	 * @param questionId 0-based index of the question
	 * @param index 0-based answer index within the array of question's answers
	 * @return the view id of the answer
	 */
	public static int computeId(int questionId, int index){ 
		// Example: question 2, answer 0 gives 10000 + 198 + 1 = 10199. With a stride of 99, an
		// answer index of 98 or more runs into the next question's ids.
		return base + questionId*stride + index+1; //offset = 1
	}
	
	public static int getDoubleMargin(View view){
		// The dimension is cut to a whole number of pixels, not rounded.
		int margin = (int) 
		   view.getResources().getDimension(R.dimen.exam_question_map_margin_double);
		return margin;
	}
	
	public static int getQuadMargin(View view){
		int margin = (int) 
		   view.getResources().getDimension(R.dimen.exam_question_map_margin_quad);
		return margin;
	}

}
