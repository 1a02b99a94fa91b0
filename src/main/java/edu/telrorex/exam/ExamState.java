package edu.telrorex.exam;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import edu.telrorex.answer.DataUI;

/**
 * The app's shared state: the chosen exam file, the exam and question in use, the navigator of
 * the current run, the content shown in a viewer, the one audio player and the answer mode.
 */
public final class ExamState {

	/**
	 * Static fields live as long as the process, so what is stored here is shared by every screen
	 * and outlives the activity that set it.
	 */
	public static QuestionNavigator navigator;
	public static DataUI viewerData;
	public static MediaPlayer mediaPlayer;

	private static String examCode;
	private static Exam currentExam;
	private static Question2 currentQuestion;
	private static AnswerMode answerMode = AnswerMode.CorrectAnswerHide;

	public static String getExamCode() {
		return examCode;
	}

	public static void setExamCode(String code) {
		examCode = code;
	}

	public static Exam getCurrentExam() {
		return currentExam;
	}

	public static void setCurrentExam(Exam exam) {
		currentExam = exam;
	}

	public static Question2 getCurrentQuestion() {
		return currentQuestion;
	}

	public static void setCurrentQuestion(Question2 question) {
		currentQuestion = question;
	}

	public static AnswerMode getAnswerMode() {
		return answerMode;
	}

	public static void hideCorrectAnswers() {
		answerMode = AnswerMode.CorrectAnswerHide;
	}

	public static void showCorrectAnswers() {
		answerMode = AnswerMode.CorrectAnswerShow;
	}

	public static void pauseAudio(Context context) {
		// Only a playing player is paused; a stopped or absent one gets no toast.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			Toast.makeText(context, "Pause!", Toast.LENGTH_SHORT).show();
		}
	}

	public static void stopAudio(Context context) {
		stopAudio(context, true);
	}

	/**
	 * Stops and releases the shared player, so the next play opens its file again.
	 */
	public static void stopAudio(Context context, boolean notify) {
		// release() runs even when stop() throws. The field is cleared so a released player is
		// never used again.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} finally {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (notify) {
				Toast.makeText(context, "Stop!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
