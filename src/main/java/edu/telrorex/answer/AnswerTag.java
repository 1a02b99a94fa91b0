/*
 * Carries an answer widget's question and option indices as its view tag; getKey turns that pair
 * into a view id through AnswerIdHelper, so equal pairs give equal keys.
 */
package edu.telrorex.answer;

public final class AnswerTag {

    protected int questionIndex;
    protected int optionIndex;
    protected String text;
    protected int state;

    public AnswerTag(int questionIndex, int optionIndex) {
        this.questionIndex = questionIndex;
        this.optionIndex = optionIndex;
        this.state = 0;
    }

    public AnswerTag(String text) {
        this.text = text;
    }

    public final int getKey() {
        return AnswerIdHelper.computeId(questionIndex, optionIndex);
    }

    public final void setState(int state) {
        this.state = state;
    }
}
