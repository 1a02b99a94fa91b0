/*
 * Lists the ways exams can be grouped. Each constant has a code that toString maps to a readable
 * label.
 */
package edu.telrorex.exam;

public enum ExamGrouping {
	
	ByVariant(0), BySection(1), ByTakeSet(2);
	
	/**
	 * The codes are 0, 1 and 2, matching the switch cases in toString.
	 */
	private int code;
	
	private ExamGrouping(int code) {
		 this.code = code;
	}

	@Override
	public final String toString() {
		String result = "";
		
		switch (this.code) {
		case 0:
			result = "by Variant";
			break;
		case 1:
			result = "by Section";
			break;
		case 2:
			result = "by Take Set";
			break;
		default:
			break;
		}
		
		return result;
	}
}
