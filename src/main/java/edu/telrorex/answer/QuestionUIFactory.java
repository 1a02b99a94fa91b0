/*
 * Chooses the QuestionUI subclass that lays out a question, from the type code the question
 * carries. The code is turned into a QuestionType by fromCode and each listed type maps to one
 * class; types without a case fall back to the base QuestionUI, which shows only the choice list
 * and a debug note.
 */
package edu.telrorex.answer;

import android.view.View;

import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionType;

public final class QuestionUIFactory {

    public static QuestionUI create(View view, Question2 question, int questionIndex) {
        QuestionUI questionUi;
        // If fromCode returns null, the switch below throws NullPointerException, as Java switches
        // on an enum do.
        QuestionType type = QuestionType.fromCode(question.getType());
        switch (type) {
            case SingleChoice:
                questionUi = new SingleChoiceQuestion(view, question, questionIndex);
                break;
            case Speaking:
                questionUi = new SpeakingQuestion(view, question, questionIndex);
                break;
            case FillInBlank:
                questionUi = new FillBlankView(view, question, questionIndex);
                break;
            case FillInBlankRight:
                questionUi = new FillBlankListView(view, question, questionIndex);
                break;
            case FillInBlankRightYesNo:
                questionUi = new FillBlankListSimpleView(view, question, questionIndex);
                break;
            case FillInBlankInline:
                questionUi = new FillInBlankInlineView(view, question, questionIndex);
                break;
            case Matching:
                questionUi = new SimpleQuestionView(view, question, questionIndex);
                break;
            case DrawLine:
                questionUi = new ShieldQuestionView(view, question, questionIndex);
                break;
            // Both drawing types get the same class, ShieldQuestionView.
            case DrawLineAndFill:
                questionUi = new ShieldQuestionView(view, question, questionIndex);
                break;
            case SingleChoiceHorizontal:
                questionUi = new SingleChoiceHorizontalQuestion(view, question, questionIndex);
                break;
            case TickCross:
                questionUi = new TickCrossQuestion(view, question, questionIndex);
                break;
            case MultiChoice:
                questionUi = new MultiChoiceView(view, question, questionIndex);
                break;
            case FillInBlankCenter:
                questionUi = new GroupedQuestionView(view, question, questionIndex);
                break;
            // Any type in QuestionType without a case here lands in this default.
            default:
                questionUi = new QuestionUI(view, question, questionIndex);
                break;

        }

        return questionUi;
    }
}
