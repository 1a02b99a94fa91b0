/*
 * Adds nothing to FillBlankListView and passes its arguments straight to the parent constructor.
 */
package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.Question2;

public final class FillBlankListSimpleView extends FillBlankListView {

	public FillBlankListSimpleView(View root, Question2 question, int position) {
		super(root, question, position);
	}

}
