/*
 * A named exam part holding a question list. questions has no initializer, so getQuestions returns
 * null until code in this package assigns it.
 */
package edu.telrorex.exam;

import java.util.ArrayList;

import edu.telrorex.core.model.ExamBase;

public final class Part extends ExamBase {
	
	protected ArrayList<Question2> questions;

	public final ArrayList<Question2> getQuestions() {
		return this.questions;
	}
}
