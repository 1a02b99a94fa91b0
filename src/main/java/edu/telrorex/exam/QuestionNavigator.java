package edu.telrorex.exam;

import java.util.ArrayList;

/**
 * Keeps the flat question list and the top-level subset shown one page at a time, with
 * currentIndex pointing into that subset.
 */
public final class QuestionNavigator {

	protected ArrayList<Question2> questions;
	protected ArrayList<Question2> visibleQuestions;
	protected int currentIndex = 0;

	/**
	 * Children must be linked before any numbering is done; every answer is then cleared. If the
	 * argument is null, the loop reads the null parameter rather than the field, and the exception
	 * is swallowed.
	 */
	public QuestionNavigator(ArrayList<Question2> questions) {
		try {
			this.questions = questions;
			if (this.questions == null) {
				this.questions = new ArrayList<Question2>();
			} // .if

			this.buildVisibleQuestions();

			for (int i = 0; i < questions.size(); i++) {
				questions.get(i).reset();
			} // .for
		} catch (Exception ex) {
		} // .try
	} // .QuestionNavigator

	/**
	 * Counts the questions with at least one answer that passes its check. Any exception stops the
	 * count and returns the partial total.
	 */
	private static int countCorrect(Part part) {
		int correct = 0;
		try {
			for (int i = 0; i < part.getQuestions().size(); i++) {
				Question2 question = part.questions.get(i);
				Boolean answered = question.isAnswered();
				correct = ((answered.booleanValue() == true) ? correct + 1
						: correct);
			} // .for
		} catch (Exception ex) {
		} // .try
		return correct;
	}

	public static int getListeningScore() {

		// Variant 0 is scored as listening and variant 1 as reading and writing; both casts expect
		// a Part.
		Part section = (Part) ExamState.getCurrentExam().getVariants().get(0);

		return countCorrect(section);
	}

	public static int getReadingWritingScore() {
		Part section = (Part) ExamState.getCurrentExam().getVariants().get(1);

		return countCorrect(section);
	}

	public static String getScoreSummary() {
		int first = QuestionNavigator.getListeningScore();
		int second = QuestionNavigator.getReadingWritingScore();
		String result = null;
		try {
			// The maximums 25 and 20 and the speaking 5/5 are fixed in the format string, not
			// taken from the parts.
			result = String.format("R&W: %d/25 - L: %d/20 - S: %d/%d ", second,
					first, 5, 5);
		} catch (Exception e) {
			result = "ERROR.QC.Result " + e.getMessage();
		} // .try
		return result;
	}

	/**
	 * Only questions with parentNumber -1 become visible. Follow-ups are reached through their
	 * parent's children.
	 */
	public final void buildVisibleQuestions() {

		Question2 q = null;
		visibleQuestions = new ArrayList<Question2>();

		// iterate through the entire list of questions
		for (int i = 0; i < questions.size(); i++) {

			// get the current question
			q = questions.get(i);

			// determine if the current question is a "parent" question (has
			// no parent number)
			if (q.getParentNumber() == -1) {

				// add the children questions to the parent
				q.setChildren(findFollowUps(q));

				// add the parent question to the list of visible question
				visibleQuestions.add(q);

			}
		}
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	// helper method used to find other questions that are in the 'questions'
	// ArrayList
	// that list the 'trigger' questions as being the parent.
	public final ArrayList<Question2> findFollowUps(Question2 trigger) {
		ArrayList<Question2> followups = new ArrayList<Question2>();

		for (int i = 0; i < questions.size(); i++) {
			Question2 question = questions.get(i);
			// A negative trigger number never matches, and the number check skips self-links.
			if (trigger.getNumber() >= 0 && question.getParentNumber() >= 0) {
				if (trigger.getNumber() != question.getNumber()) {
					if (trigger.getNumber() == question.getParentNumber()) {
						question.setParent(trigger);
						followups.add(question);
					}
				}
			}
		}
		return followups;
	}

	public final void setCurrentIndex(int newIndex) {
		this.currentIndex = newIndex;
	}

	public final Question2 getVisibleQuestion(int index) {
		Question2 result = null;
		if (index >= 0 && index < visibleQuestions.size()) {
			result = visibleQuestions.get(index);
		} // .if
		return result;
	}

	public final ArrayList<Question2> getQuestions() {
		return questions;
	}

	public final ArrayList<Question2> getVisibleQuestions() {
		return this.visibleQuestions;
	}

	/**
	 * Counts the flat questions before the current page, adding each earlier parent plus its
	 * children. Example: parents with 2 and 0 children before index 2 give 3 + 1 = 4.
	 */
	public final int getFirstNumber() {
		int result = 0;
		// With no follow-ups, every question is visible, so the page index is the count.
		if (this.questions.size() == this.visibleQuestions.size()) {
			result = currentIndex;
		} else {
			for (int i = 0; i < currentIndex; i++) {
				Question2 parentQuestion = getVisibleQuestion(i);
				int followUpCount = parentQuestion.getChildren().size();
				result = result + followUpCount + 1;
			}
		}
		return result;
	}

	/**
	 * The label is 1-based with a range and is given out of the total question count. Example:
	 * first=4 and 2 children give "5-7/9". With no follow-ups, it shows the 1-based page number.
	 */
	public final String getProgressLabel() {
		String result = null;
		int totalCount = this.questions.size();
		int parentCount = this.visibleQuestions.size();
		if (totalCount == parentCount) {
			result = String.format("%d/%d", this.currentIndex + 1,
					this.visibleQuestions.size());
		} else {
			int firstQuestionNumber = 0;
			int lastQuestionNumber = 0;

			// calculate the first question number for the current question
			for (int i = 0; i < this.currentIndex; i++) {
				Question2 parentQuestion = getVisibleQuestion(i);
				int followUpCount = parentQuestion.getChildren().size();
				firstQuestionNumber = firstQuestionNumber + followUpCount + 1;
			}

			// calculate the last question number for the current question
			lastQuestionNumber = visibleQuestions.get(this.currentIndex)
					.getChildren().size()
					+ firstQuestionNumber;

			// add the first question number to the label
			String questionNumberLabel = String.format("%d",
					++firstQuestionNumber);
			// add the last question number to the label if needed
			if (firstQuestionNumber != ++lastQuestionNumber)
				questionNumberLabel = String.format("%d-%d",
						firstQuestionNumber, lastQuestionNumber);
			// build the progress label text
			result = String.format("%s/%d", questionNumberLabel, totalCount);
		}
		return result;
	}

}
