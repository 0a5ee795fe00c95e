/*
 * Shows the final tally from the QuizSession singleton: the questions shown, the right and wrong
 * answers, and the right share as a whole percent. The question total is currentIndex, which
 * showQuestion leaves equal to the number of questions shown. The close control just finishes the
 * screen.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylevan.drivinglicencetest.exam.R;

public class ResultActivity extends Activity {
	TextView closeButton;
	TextView totalQuestionsText,rightAnswersText,wrongAnswersText,percentageText;
	public void onBackPressed() {
		finish();
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		totalQuestionsText = (TextView)findViewById(R.id.textView1);
		rightAnswersText = (TextView)findViewById(R.id.textView2);
		wrongAnswersText = (TextView)findViewById(R.id.textView3);
		percentageText = (TextView)findViewById(R.id.textView4);
		closeButton = (TextView)findViewById(R.id.buttoandroid);
		totalQuestionsText.setText("Total Questions "+String.valueOf(QuizSession.getInstance().currentIndex));
		rightAnswersText.setText("Right Answers "+String.valueOf(QuizSession.getInstance().rightCount));
		wrongAnswersText.setText("Wrong Answers "+String.valueOf(QuizSession.getInstance().wrongCount));
		// Integer division truncates: 7 right of 15 gives 700/15 = 46. currentIndex must be above
		// zero, or the division throws ArithmeticException.
		percentageText.setText("Percentage "+String.valueOf(QuizSession.getInstance().rightCount*100/QuizSession.getInstance().currentIndex)+"%");
		closeButton.setOnClickListener(new CloseListener());
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	class CloseListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
}
