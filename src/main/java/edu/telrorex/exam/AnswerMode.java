package edu.telrorex.exam;

/**
 * Whether the answer views show the correct answers (after the run is finished) or hide them.
 */
public enum AnswerMode {

	/**
	 * Hide is the starting mode; finishing a run switches to show, and starting a new run switches
	 * back.
	 */
	CorrectAnswerHide, CorrectAnswerShow
}
