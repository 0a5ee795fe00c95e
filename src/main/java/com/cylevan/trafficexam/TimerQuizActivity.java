/*
 * Adds a countdown to the plain quiz screen, starting it in onCreate. It relies on the parent's
 * canAnswer flag, wrong-score view and next button, so a timeout takes the same path as a user's
 * tap on next. Each new screen, a recreated one included, starts its own 30 s timer, and both
 * finish and onDestroy cancel it.
 */
package com.cylevan.trafficexam;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.cylevan.drivinglicencetest.exam.R;

/**
 * A quiz question with 30 seconds to answer. At 0 an unanswered question counts as wrong, and the
 * quiz moves on as the next button does.
 */
public class TimerQuizActivity extends QuizActivity {
	CountDownTimer countDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView timerText = (TextView)findViewById(R.id.timer);
		timerText.setVisibility(View.VISIBLE);
		countDown = new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up: 30000 ms left shows 30, 19500 ms shows 20, and any time in the last
				// second shows 1.
				timerText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
			}

			@Override
			public void onFinish() {
				timerText.setText("0");
				// canAnswer is also cleared by an answer, so an answered question is never counted
				// wrong as well.
				if (canAnswer) {
					canAnswer = false;
					QuizSession.getInstance().wrongCount++;
					wrongScoreText.setText(String.valueOf(QuizSession.getInstance().wrongCount));
				}
				continueButton.performClick();
			}
		}.start();
	}

	@Override
	public void finish() {
		// Cancelled on finish so that no tick or onFinish runs once the screen has moved on to the
		// next question.
		countDown.cancel();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Also covers a recreated screen: without this, the old timer would still fire onFinish
		// and count the same question wrong a second time.
		countDown.cancel();
		super.onDestroy();
	}
}
