/*
 * Lets the user pick a quiz length, prepares the shared QuizSession singleton for that run, and
 * hands off to QuizActivity. onCreate refills questionOrder with the indices 0 to 207. Each length
 * listener then shuffles that list, sets questionCount and zeroes the right, wrong and
 * current-index counters before starting QuizActivity, so the quiz screen finds its setup in the
 * singleton rather than in the Intent. Every listener finishes this activity after starting the
 * next screen, and the menu button goes to MainActivity instead of a quiz.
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

public class FreeModeActivity extends Activity {
	
	/**
	 * Plain FrameLayouts used as tap targets; each one gets its own listener at the end of
	 * onCreate.
	 */
	FrameLayout fifteenButton, thirtyButton, fiftyButton, hundredButton, allButton, menuButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_mode);
		
		// Initialize buttons
		fifteenButton = (FrameLayout)findViewById(R.id.fifteen);
		thirtyButton = (FrameLayout)findViewById(R.id.thirty);
		fiftyButton = (FrameLayout)findViewById(R.id.fifty);
		hundredButton = (FrameLayout)findViewById(R.id.hundred);
		allButton = (FrameLayout)findViewById(R.id.all);
		menuButton = (FrameLayout)findViewById(R.id.menu);
		
		// Question order
		QuizSession.getInstance().questionOrder.clear();
		// The list is cleared first so that re-entering this screen leaves each index 0 to 207 in
		// it exactly once, instead of appending a second copy that would give 416 entries with
		// duplicates.
		for (int i = 0; i < 208; i++) {
			QuizSession.getInstance().questionOrder.add(i);
		}
		
		// Set click listeners
		fifteenButton.setOnClickListener(new FifteenQuestionsClickListener());
		thirtyButton.setOnClickListener(new ThirtyQuestionsClickListener());
		fiftyButton.setOnClickListener(new FiftyQuestionsClickListener());
		hundredButton.setOnClickListener(new HundredQuestionsClickListener());
		allButton.setOnClickListener(new AllQuestionsClickListener());
		menuButton.setOnClickListener(new StartMainClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_free_mode, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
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
	
	class FifteenQuestionsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(FreeModeActivity.this, QuizActivity.class);
			// Only questionCount differs between the five length listeners. The shuffle and
			// counter resets are identical, and they run before startActivity so the new screen
			// reads a fresh session.
			QuizSession.getInstance().questionCount = 15;
			// Shuffles the same list in place, so each run draws a new order from the same 208
			// indices. Example: with 15 chosen, questionCount is 15 while questionOrder still
			// holds all 208 shuffled entries.
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(intent);
			
			// Finishing removes the length picker from the back stack, so leaving the quiz does
			// not land back on this screen.
			finish();
		}
	}
	
	class ThirtyQuestionsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(FreeModeActivity.this, QuizActivity.class);
			QuizSession.getInstance().questionCount = 30;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(intent);
			
			finish();
		}
	}
	
	class FiftyQuestionsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(FreeModeActivity.this, QuizActivity.class);
			QuizSession.getInstance().questionCount = 50;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(intent);
			
			finish();
		}
	}
	
	class HundredQuestionsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(FreeModeActivity.this, QuizActivity.class);
			QuizSession.getInstance().questionCount = 100;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(intent);
			
			finish();
		}
	}
	
	class AllQuestionsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(FreeModeActivity.this, QuizActivity.class);
			// This 208 matches the loop bound in onCreate, so the "all" run's count equals the
			// size of questionOrder. Changing the number of questions means changing both values.
			QuizSession.getInstance().questionCount = 208;
			Collections.shuffle(QuizSession.getInstance().questionOrder);
			QuizSession.getInstance().rightCount = 0;
			QuizSession.getInstance().wrongCount = 0;
			QuizSession.getInstance().currentIndex = 0;
			startActivity(intent);
			
			finish();
		}
	}
	
	class StartMainClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Opens a new MainActivity and closes this screen, without touching the session
			// fields.
			Intent intent = new Intent(FreeModeActivity.this, MainActivity.class);
			startActivity(intent);
			
			finish();
		}
	}
}
