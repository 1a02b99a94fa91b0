/*
 * A named exam section whose question list starts empty and grows through addQuestion.
 * getQuestions returns the list itself, so callers' changes affect it.
 */
package edu.telrorex.exam;

import java.util.ArrayList;

import edu.telrorex.core.model.ExamBase;

public final class Section extends ExamBase {
	
	protected ArrayList<Question2> questions = new ArrayList<Question2>();
	
	public final ArrayList<Question2> getQuestions() {
		return this.questions;
	}
	
	public final void addQuestion(Question2 question) {
		this.questions.add(question);
	}
}
