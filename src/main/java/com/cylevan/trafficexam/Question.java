/*
 * An immutable value that holds one question's text, three option texts, the number of the right
 * option and an image name; the constructor sets every field once and the getters only read them.
 */
package com.cylevan.trafficexam;

/**
 * One question of the bank in one language. correctOption is 1, 2 or 3; imagePath is empty or
 * the name of a drawable.
 */
public class Question {
	private final String questionText, option1, option2, option3, imagePath;
	private final int correctOption;

	public Question(String questionText, String option1, String option2, String option3, int correctOption, String imagePath) {
		this.questionText = questionText;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		// The range is not checked here; the bank test asserts that every row is 1 to 3, and
		// callers index three-element arrays with correctOption - 1.
		this.correctOption = correctOption;
		this.imagePath = imagePath;
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public int getCorrectOption() {
		return correctOption;
	}

	public String getImagePath() {
		return imagePath;
	}
}
