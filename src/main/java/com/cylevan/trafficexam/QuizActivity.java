/*
 * Runs one quiz question per screen instance. onCreate loads the question list for the saved
 * language, picks the entry that the shared QuizSession's questionOrder and currentIndex point to,
 * and showQuestion draws it and advances currentIndex. The three option listeners score the first
 * tap into QuizSession's right and wrong counts and lock further answers through canAnswer. Moving
 * on by the continue button or a swipe starts a fresh instance of this class for the next
 * question, or opens ResultActivity once currentIndex reaches questionCount. The next-question
 * path may first show a loaded interstitial ad. All progress lives in the QuizSession singleton,
 * so each new instance carries on where the last one stopped.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.d_2;
import com.cylevan.drivinglicencetest.exam.R;

import java.util.List;

public class QuizActivity extends Activity implements TouchHandler.SwipeListener {
	
	ImageView questionImage;
	TextView questionText;
	TextView questionNumberText;
	TextView rightScoreText;
	TextView wrongScoreText;
	TextView option1Text;
	TextView option2Text;
	TextView option3Text;
	Button continueButton;
	Button nextButton;
	/**
	 * True from showQuestion until the first option tap. While it is false, taps change nothing
	 * and a swipe may move on. It is kept across recreation through onSaveInstanceState.
	 */
	boolean canAnswer = true;
	FrameLayout option1Container;
	FrameLayout option2Container;
	FrameLayout option3Container;
	
	/**
	 * Set once in onCreate; moving on starts a new instance rather than replacing this value.
	 */
	Question currentQuestion;
	InterstitialAd interstitialAd;
	AdView adView;
	
	private TouchHandler touchHandler;
	
	/**
	 * Loaded once per instance and indexed only through QuizSession.questionOrder.
	 */
	List<Question> questions;
	/**
	 * Required by SwipeListener; a double tap does nothing on this screen.
	 */
	@Override
	public void onDoubleTap() {
	}

	/**
	 * Every touch reaches touchHandler before normal dispatch, so swipes are seen even over views
	 * that consume touches, such as the option texts. The super call keeps their clicks working.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	        touchHandler.handleTouch(ev);
	    return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onSwipe(int direction) {
		// only a swipe in direction 3 moves on, and only once the question is answered
		if (direction != 3) {
			return;
		}
		// Swipes before an answer are ignored. The index test matches ContinueListener: after
		// question 15 of 15 is shown, currentIndex is 15, so the swipe goes to nextQuestion
		// instead of a new screen.
		if(canAnswer == false){
			if(QuizSession.getInstance().currentIndex<QuizSession.getInstance().questionCount){
				Intent i = new Intent(this,getClass());
				startActivity(i);
				finish();
			}else{
				nextQuestion();
			}
		}
	}
	/**
	 * Ends the quiz, counts toward QuizSession.adCounter and opens results. It is reached from the
	 * next button at any time, and from a swipe on the last answered question.
	 */
	public void nextQuestion(){
		QuizSession.getInstance().adCounter++;
				// When interstitialAd.isLoaded() is true, results open only from the onAdClosed()
				// callback of the listener set here, after setupAds() has run. Otherwise they open
				// at once.
				if (interstitialAd.isLoaded()) {
				    interstitialAd.show();
				    interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							setupAds();
							showResult();
						}
					});
				}else{
					showResult();
				}
	}
	/**
	 * The counts travel as the rscore and wscore extras, but ResultActivity as shown reads them
	 * from QuizSession. Finishing here keeps the quiz screen off the back stack.
	 */
	public void showResult(){
		Intent i = new Intent(QuizActivity.this, ResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("rscore", QuizSession.getInstance().rightCount);
		bundle.putInt("wscore", QuizSession.getInstance().wrongCount);
		i.putExtras(bundle);
		startActivity(i);
		finish();
	}
	@Override
	public void onBackPressed() {
			finish();
	}
	/**
	 * Requests a new interstitial and sets a listener whose callbacks only defer to AdListener.
	 * interstitialAd must already exist, which onCreate ensures. A listener set later, as
	 * nextQuestion does, replaces this one.
	 */
	private void setupAds(){
		d_2 adRequest = new d_2.a()
	     .b("B3EEABB8EE11C2BE770B684D95219ECB")
	     .b("B6DE782B19984E1E94BA1415E439ED0D")
	     .a();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener( new AdListener(){

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdFailedToLoad(int arg0) {
				super.onAdFailedToLoad(arg0);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
			}

		});
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		QuestionDbHelper helper = new QuestionDbHelper(this);
		SharedPreferences prefs = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		// langId falls back to 2 when the setting was never stored.
		questions = helper.getQuestions(prefs.getInt("langId", 2));
		// questionOrder maps the session position to an index in questions. currentIndex must be
		// below its size, and every entry must be below questions.size(). Example: currentIndex 0
		// with order [41, 7, ...] shows questions.get(41).
		// A recreated screen shows its question again, as showQuestion has already advanced
		// currentIndex past it.
		if(savedInstanceState != null){
			QuizSession.getInstance().currentIndex--;
		}
		currentQuestion = questions.get(QuizSession.getInstance().questionOrder.get(QuizSession.getInstance().currentIndex));
		questionText=(TextView)findViewById(R.id.textView1);
		questionNumberText=(TextView)findViewById(R.id.qno);
		rightScoreText=(TextView)findViewById(R.id.right);
		adView=(AdView)findViewById(R.id.ad_view);
		wrongScoreText=(TextView)findViewById(R.id.wrong);
		
		option1Text=(TextView)findViewById(R.id.op1);
		questionImage=(ImageView)findViewById(R.id.img);
		option2Text=(TextView)findViewById(R.id.op2);
		option3Text=(TextView)findViewById(R.id.op3);
		
		option1Container=(FrameLayout)findViewById(R.id.opp1);
		option2Container=(FrameLayout)findViewById(R.id.opp2);
		option3Container=(FrameLayout)findViewById(R.id.opp3);
		continueButton=(Button)findViewById(R.id.buttoandroid);
		nextButton=(Button)findViewById(R.id.button2);
		
		String myFontFile = "fonts/shruti.ttf";
		
		Typeface tf=Typeface.createFromAsset(this.getAssets(), myFontFile );
		
		questionText.setTypeface(tf);
		option1Text.setTypeface(tf);
		option2Text.setTypeface(tf);
		option3Text.setTypeface(tf);
		touchHandler = new TouchHandler(this, this);
		// showQuestion resets canAnswer to true, so the saved value is restored only after it.
		// This keeps an answered question locked after rotation.
		showQuestion();
		if(savedInstanceState != null){
			canAnswer = savedInstanceState.getBoolean("canAnswer");
		}
		d_2 adRequest = new d_2.a()
	     .b("B3EEABB8EE11C2BE770B684D95219ECB")
	     .b("B6DE782B19984E1E94BA1415E439ED0D")
	     .a();
		// The banner ad's listener adds nothing beyond the AdListener base behavior.
		adView.setAdListener(new AdListener(){

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLoaded() {
			}
			
		});
		adView.loadAd(adRequest);
		// Created before setupAds, since setupAds and nextQuestion both call into it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
		
		setupAds();
		
		
		nextButton.setOnClickListener(new NextQuestionListener());
		continueButton.setOnClickListener(new ContinueListener());
		
		option1Text.setOnClickListener(new OptionOneListener());
		option2Text.setOnClickListener(new OptionTwoListener());
		option3Text.setOnClickListener(new OptionThreeListener());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("canAnswer", canAnswer);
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
	 * Fills the views from currentQuestion, resets every option to the unanswered colors and shows
	 * the running scores. It ends by advancing currentIndex, so afterwards currentIndex equals the
	 * number of questions shown. For example, the first question is labelled 1 and leaves
	 * currentIndex at 1.
	 */
	private void showQuestion(){
		canAnswer = true;
		if(!currentQuestion.getImagePath().isEmpty()){
			Log.e("yyy",currentQuestion.getImagePath());
			// getIdentifier looks the name up among drawables and yields 0 when none matches. With
			// an empty path, the image view keeps its layout state.
			int resID = getResources().getIdentifier(currentQuestion.getImagePath(), "drawable", getPackageName());
			questionImage.setImageResource(resID);
			questionImage.setVisibility(View.VISIBLE);
		}
		// On the last question the continue button is hidden, leaving the next button to end the
		// quiz. With 15 questions, this happens when currentIndex is 14 before the increment
		// below.
		if(QuizSession.getInstance().currentIndex == QuizSession.getInstance().questionCount-1){
			continueButton.setVisibility(View.GONE);
		}
		option1Container.setBackgroundColor(Color.parseColor("#c5f93631"));
	    option2Container.setBackgroundColor(Color.parseColor("#c5f93631"));
		option3Container.setBackgroundColor(Color.parseColor("#c5f93631"));
		
		option1Text.setTextColor(Color.parseColor("#ff000000"));
		option2Text.setTextColor(Color.parseColor("#ff000000"));
		option3Text.setTextColor(Color.parseColor("#ff000000"));
		
		questionText.setText(currentQuestion.getQuestionText());
		option1Text.setText(currentQuestion.getOption1());
		option2Text.setText(currentQuestion.getOption2());
		option3Text.setText(currentQuestion.getOption3());
		questionNumberText.setText(String.valueOf(QuizSession.getInstance().currentIndex+1));
		
		rightScoreText.setText(String.valueOf(QuizSession.getInstance().rightCount));
		wrongScoreText.setText(String.valueOf(QuizSession.getInstance().wrongCount));
		QuizSession.getInstance().currentIndex++;
	}
	/**
	 * Ends the quiz at once, whatever the number of questions answered.
	 */
	class NextQuestionListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			nextQuestion();
		}
	
	}
	/**
	 * After question k is shown, currentIndex is k. With questionCount 15, any k below 15 restarts
	 * this class to show question k+1, and k of 15 opens results directly, without the
	 * interstitial.
	 */
	class ContinueListener implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			if(QuizSession.getInstance().currentIndex<QuizSession.getInstance().questionCount){
				Intent i = new Intent(QuizActivity.this,QuizActivity.this.getClass());
				startActivity(i);
				finish();
			}else{
				showResult();
			}
		}
	}
	/**
	 * Scores a tap on option 1 once per question. A right answer raises rightCount and marks
	 * option 1 with the correct color. A wrong one raises wrongCount, marks option 1 with the
	 * wrong color and marks the correct option. The option 2 and 3 listeners follow the same
	 * pattern.
	 */
	class OptionOneListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(canAnswer){
				if(currentQuestion.getCorrectOption()==1){
					QuizSession.getInstance().rightCount++;
					rightScoreText.setText(String.valueOf(QuizSession.getInstance().rightCount));
					option1Text.setTextColor(Color.parseColor("#ffffffff"));
					option1Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
				}else{
					QuizSession.getInstance().wrongCount++;
					wrongScoreText.setText(String.valueOf(QuizSession.getInstance().wrongCount));
					option1Container.setBackgroundColor(Color.parseColor("#ffff0000"));
					option1Text.setTextColor(Color.parseColor("#ffffffff"));
					if(currentQuestion.getCorrectOption()==2){
						option2Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option2Text.setTextColor(Color.parseColor("#ffffffff"));
					}else{
						option3Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option3Text.setTextColor(Color.parseColor("#ffffffff"));
					}
				}
			}
			// Set outside the check, so every tap leaves answering locked.
			canAnswer = false;	
		}
		
	}
	class OptionTwoListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(canAnswer){
				if(currentQuestion.getCorrectOption()==2){
					QuizSession.getInstance().rightCount++;
					rightScoreText.setText(String.valueOf(QuizSession.getInstance().rightCount));
					option2Text.setTextColor(Color.parseColor("#ffffffff"));
					option2Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
				}else{
					QuizSession.getInstance().wrongCount++;
					wrongScoreText.setText(String.valueOf(QuizSession.getInstance().wrongCount));
					option2Container.setBackgroundColor(Color.parseColor("#ffff0000"));
					option2Text.setTextColor(Color.parseColor("#ffffffff"));
					// A correct option other than 1 or 2 is treated as 3 here.
					if(currentQuestion.getCorrectOption()==1){
						option1Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option1Text.setTextColor(Color.parseColor("#ffffffff"));
					}else{
						option3Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option3Text.setTextColor(Color.parseColor("#ffffffff"));
					}
				}
			}
			canAnswer = false;
		}
		
	}
	class OptionThreeListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(canAnswer){
				if(currentQuestion.getCorrectOption()==3){
					QuizSession.getInstance().rightCount++;
					rightScoreText.setText(String.valueOf(QuizSession.getInstance().rightCount));
					option3Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
					option3Text.setTextColor(Color.parseColor("#ffffffff"));
				}else{
					QuizSession.getInstance().wrongCount++;
					wrongScoreText.setText(String.valueOf(QuizSession.getInstance().wrongCount));
					option3Container.setBackgroundColor(Color.parseColor("#ffff0000"));
					option3Text.setTextColor(Color.parseColor("#ffffffff"));
					// A correct option other than 1 or 3 is treated as 2 here.
					if(currentQuestion.getCorrectOption()==1){
						option1Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option1Text.setTextColor(Color.parseColor("#ffffffff"));
					}else{
						option2Container.setBackgroundColor(Color.parseColor("#ff0dc71a"));
						option2Text.setTextColor(Color.parseColor("#ffffffff"));
					}
				}
			}
			canAnswer = false;
		}
		
	}
}
