/*
 * Builds an Exam from a JSON file in the app's assets, read whole into one string. Questions are
 * read first, in file order, then variants, sections and take sets. Each group keeps only its
 * question numbers, in the exam's map, so a caller must run linkQuestions before the groups hold
 * question objects. Any failure while reading or parsing is logged and turns into a null result.
 */
package edu.telrorex.exam;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import edu.telrorex.core.model.ExamBase;

/**
 * Reads an exam file from the app's assets: the exam code is the file name.
 */
public final class ExamLoader {

	/**
	 * Gives the exam, or null when the file is missing or not a valid exam.
	 */
	public static Exam loadExam(Context context, String code) {
		try {
			InputStream input = context.getAssets().open(code);
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token. An empty file has no token and gives an empty string, which
			// JSONObject rejects, so the method returns null.
			Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
			JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
			input.close();

			// The code is required: a file without it throws and the whole load gives null. A
			// missing id falls back to 0 and a missing description to an empty string.
			Exam exam = new Exam(json.optInt("id"), json.getString("code"), json.optString("description"));
			// When the file has no title, the code is used as the title.
			exam.title = json.optString("title", exam.code);
			JSONArray questions = json.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				// The index i is stored as the question's position, so position follows file
				// order, not the number field.
				exam.questions.add(readQuestion(questions.getJSONObject(i), i));
			}
			JSONArray variants = json.optJSONArray("variants");
			for (int i = 0; variants != null && i < variants.length(); i++) {
				exam.variants.add(readGroup(exam, variants.getJSONObject(i), new Part()));
			}
			JSONArray sections = json.optJSONArray("sections");
			for (int i = 0; sections != null && i < sections.length(); i++) {
				exam.sections.add(readGroup(exam, sections.getJSONObject(i), new Section()));
			}
			JSONArray takeSets = json.optJSONArray("takeSets");
			for (int i = 0; takeSets != null && i < takeSets.length(); i++) {
				exam.takeSets.add(readGroup(exam, takeSets.getJSONObject(i), new Section()));
			}
			return exam;
		} catch (Exception ex) {
			Log.e("ExamLoader", "Cannot load exam " + code + ": " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Sets title and text, then records the group's question numbers in the exam's map, keyed by
	 * the group object itself. It returns the same group so the caller can add it to the right
	 * list.
	 */
	private static <T extends ExamBase> T readGroup(Exam exam, JSONObject json, T group) throws Exception {
		group.title = json.optString("title");
		group.text = json.optString("text");
		// Unlike title and text, the questions array is required here; a group without it fails
		// the whole load.
		JSONArray numbers = json.getJSONArray("questions");
		int[] result = new int[numbers.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = numbers.getInt(i);
		}
		exam.questionNumbers.put(group, result);
		return group;
	}

	private static Question2 readQuestion(JSONObject json, int position) throws Exception {
		Question2 question = new Question2();
		question.position = position;
		question.number = json.getInt("number");
		// A question without a parent gets -1.
		question.parentNumber = json.optInt("parent", -1);
		question.type = json.getInt("type");
		question.text = json.optString("text");
		question.choices = readChoices(json.optJSONArray("choices"));
		question.answers = new ArrayList<Question>();
		JSONArray answers = json.optJSONArray("answers");
		for (int i = 0; answers != null && i < answers.length(); i++) {
			JSONObject item = answers.getJSONObject(i);
			Question answer = new Question();
			answer.primaryAnswer = item.optString("key");
			answer.horizontal = item.optBoolean("horizontal");
			answer.parts = readChoices(item.optJSONArray("parts"));
			question.answers.add(answer);
		}
		return question;
	}

	private static ArrayList<Choices> readChoices(JSONArray json) throws Exception {
		ArrayList<Choices> result = new ArrayList<Choices>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			Choices choices = new Choices();
			choices.status = item.optInt("status");
			choices.options = new ArrayList<String>();
			JSONArray options = item.getJSONArray("options");
			for (int j = 0; j < options.length(); j++) {
				choices.options.add(options.getString(j));
			}
			result.add(choices);
		}
		return result;
	}
}
