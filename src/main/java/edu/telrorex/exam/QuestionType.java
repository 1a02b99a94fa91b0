/*
 * Enumerates question kinds with the integer codes stored in Question2's type field. fromCode maps
 * a code back to its constant.
 */
package edu.telrorex.exam;

public enum QuestionType {

	SingleChoice(0),
	MultiChoice(1),
	SelectAndPlace(2),
	PointAndShot(3),
	FillInBlank(8),
	HotArea(9),
	Matching(10),
	SingleChoiceHorizontal(100),
	TickCross(110),
	FillInBlankRight(121),
	FillInBlankRightYesNo(122),
	FillInBlankCenter(123),
	FillInBlankInline(129),
	Speaking(140),
	DrawLine(200),
	DrawLineAndFill(210),
	DrawLineChild(220);
	
	private int code;

	private QuestionType(int code) {
		this.code = code;
	}
	
	/**
	 * Linear search over values(). A code with no constant returns null; for example, fromCode(4)
	 * gives null.
	 */
	public static QuestionType fromCode(int code) {
		for(QuestionType qType : values()) {
			if(qType.code == code) {
				return qType;
			}
		}
		return null;
	}
	
}
