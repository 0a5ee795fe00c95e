/*
 * Lets the user pick a timed quiz of 15, 30, 50, 100 or all 208 questions. onCreate refills
 * QuizSession.questionOrder with the indices 0 to 207. Each size listener then shuffles that list,
 * sets questionCount, zeroes the scores and currentIndex, opens TimerQuizActivity and finishes
 * this screen. The menu control returns to MainActivity instead.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.cylevan.drivinglicencetest.exam.R;

import java.util.Collections;

public class TimerModeActivity extends Activity {

	FrameLayout fifteenButton;
	FrameLayout thirtyButton;
	FrameLayout fiftyButton;
	FrameLayout hundredButton;
	FrameLayout allButton;
	FrameLayout menuButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_mode);
		fifteenButton=(FrameLayout)findViewById(R.id.fifteen);
		thirtyButton=(FrameLayout)findViewById(R.id.thirty);
		fiftyButton=(FrameLayout)findViewById(R.id.fifty);
		hundredButton=(FrameLayout)findViewById(R.id.hundred);
		allButton=(FrameLayout)findViewById(R.id.all);
		menuButton=(FrameLayout)findViewById(R.id.menu);
		// Cleared first so that recreating the screen does not append a second run of indices. The
		// list then holds 0 to 207, once each. QuizActivity uses each entry as a position in its
		// question list, so that list needs at least 208 questions.
		QuizSession.getInstance().questionOrder.clear();
		for(int i=0;i<208;i++){
			QuizSession.getInstance().questionOrder.add(i);
		}
		fifteenButton.setOnClickListener(new FifteenQuestionsListener());
		thirtyButton.setOnClickListener(new ThirtyQuestionsListener());
		fiftyButton.setOnClickListener(new FiftyQuestionsListener());
		hundredButton.setOnClickListener(new HundredQuestionsListener());
		allButton.setOnClickListener(new AllQuestionsListener());
		menuButton.setOnClickListener(new HomeListener());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_timer_mode, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is reported as handled but starts nothing; all other items go to the
		// base class.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Returns to MainActivity and finishes this screen, leaving the session fields as they are.
	 */
	class HomeListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, MainActivity.class);
			startActivity(i);
			finish();
		}
		
	}
	/**
	 * Sets up a 15-question session. The shuffle gives a random order without repeats, since the
	 * list holds each index once. Resetting both counts and currentIndex here discards any earlier
	 * session, so a new quiz always starts at the first shuffled entry with zero scores.
	 */
	class FifteenQuestionsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, TimerQuizActivity.class);
			QuizSession.getInstance().questionCount = 15;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(i);	
			finish();
		}
		
	}
	/**
	 * Same setup as the 15-question listener, with questionCount 30.
	 */
	class ThirtyQuestionsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, TimerQuizActivity.class);
			QuizSession.getInstance().questionCount = 30;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(i);	
			finish();
		}
		
	}
	/**
	 * Same setup as the 15-question listener, with questionCount 50.
	 */
	class FiftyQuestionsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, TimerQuizActivity.class);
			QuizSession.getInstance().questionCount = 50;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(i);	
			finish();
		}
		
	}
	
	/**
	 * Same setup as the 15-question listener, with questionCount 100.
	 */
	class HundredQuestionsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, TimerQuizActivity.class);
			QuizSession.getInstance().questionCount = 100;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(i);	
			finish();
		}
		
	}
	
	/**
	 * questionCount 208 equals the length of questionOrder, so every index appears exactly once in
	 * the session.
	 */
	class AllQuestionsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent i = new Intent(TimerModeActivity.this, TimerQuizActivity.class);
			QuizSession.getInstance().questionCount = 208;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(i);	
			finish();
		}
		
	}
}
