/*
 * One process-wide holder whose package-private fields the quiz screens and the tests read and
 * write directly, so the question order, position and scores carry over from one activity instance
 * to the next.
 */
package com.cylevan.trafficexam;

import java.util.ArrayList;
import java.util.List;

/**
 * The one quiz state that the pickers, every question screen and the results share.
 */
public class QuizSession {
	private static final QuizSession instance = new QuizSession();

	List<Integer> questionOrder = new ArrayList<Integer>();
	int questionCount;
	int currentIndex;
	int rightCount;
	int wrongCount;
	int adCounter;

	public static QuizSession getInstance() {
		return instance;
	}
}
