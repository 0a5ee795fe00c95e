/*
 * Robolectric tests that drive the real activities through clicks, touch events and the main
 * looper; next() and click() follow each started intent to build the following screen. QuizSession
 * is shared process-wide, so tests that check a fresh start first set its counters to 9
 * themselves. The ad classes are the stubs, so an interstitial closes as soon as the looper runs,
 * and a rewarded video exists only after makeVideoAvailable(). The assertions pin down what the
 * user sees: texts, box colours and counts.
 */
package com.cylevan.trafficexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cylevan.drivinglicencetest.exam.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, started where a user starts it, and the branches the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * Expected ARGB colours of an option box's ColorDrawable: for the right option, for a wrongly
	 * tapped one, and for a box that no answer has touched.
	 */
	private static final int GREEN = 0xff0dc71a, RED = 0xffff0000, UNANSWERED = 0xc5f93631;
	private static final int[] OPTION_TEXTS = { R.id.op1, R.id.op2, R.id.op3 };
	private static final int[] OPTION_BOXES = { R.id.opp1, R.id.opp2, R.id.opp3 };
	/**
	 * SIZE_BUTTONS[i] pairs with SIZES[i]; 208 is the whole bank, the same count the bank test
	 * asserts for each language.
	 */
	private static final int[] SIZE_BUTTONS = { R.id.fifteen, R.id.thirty, R.id.fifty, R.id.hundred, R.id.all };
	private static final int[] SIZES = { 15, 30, 50, 100, 208 };

	/**
	 * Takes the intent the activity last started, checks its target class, then builds and sets up
	 * that screen with the same intent, so extras pass on as they do in the app. If nothing was
	 * started, the intent is null and the test fails with a NullPointerException.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static <T extends Activity> T click(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(from, type);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The view must have a plain ColorDrawable background, or the cast fails.
	 */
	private static int colour(Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Goes through the real main menu and picker, so the session is set up the way a user's taps
	 * set it up.
	 */
	private static QuizActivity startFreeQuiz(int sizeButton) {
		FreeModeActivity picker = click(Robolectric.setupActivity(MainActivity.class), R.id.freemode, FreeModeActivity.class);
		return click(picker, sizeButton, QuizActivity.class);
	}

	/** Taps the right option, or else the first wrong one; returns the option tapped (1 to 3). */
	private static int answer(QuizActivity quiz, boolean right) {
		int correct = quiz.currentQuestion.getCorrectOption();
		// The wrong pick is 2 when 1 is right and 1 otherwise; for example, correct 3 taps option
		// 1.
		int option = right ? correct : (correct == 1 ? 2 : 1);
		quiz.findViewById(OPTION_TEXTS[option - 1]).performClick();
		return option;
	}

	private static void swipeLeft(Activity activity) {
		// Down at x 300, a move to 200, then up at 40, all at y 5 within 40 ms: dx is -260 and dy
		// is 0, so TouchHandler reports direction 3.
		long start = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 5, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 200, 5, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 40, 5, 0));
	}

	/** Clicks Timer mode while it is locked and answers the unlock dialog. */
	private static void answerUnlockDialog(MainActivity main, int button) {
		main.findViewById(R.id.timermode).performClick();
		// The title is checked so that any other dialog fails the test instead of being answered
		// by mistake.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.filter_locked_title), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		dialog.getButton(button).performClick();
		// Runs the work posted by the button click, such as the dismissal, before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openTheAppShowsTheMainMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// With no language saved yet, the label shows Hindi.
		assertEquals("Language : हिंदी", text(main, R.id.langtext));
		for (int id : new int[] { R.id.freemode, R.id.timermode, R.id.lang, R.id.help }) {
			assertTrue(main.findViewById(id).hasOnClickListeners());
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
	}

	@Test
	public void theChosenLanguageIsSavedShownKeptAndLoadsTheQuestions() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.lang).performClick();
		// Item index 2 is the third language in the list, stored as langId 3.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("Language : ગુજરાતી", text(main, R.id.langtext));
		assertEquals(3, main.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("langId", 0));

		QuizActivity quiz = startFreeQuiz(R.id.fifteen);
		assertEquals("Language : ગુજરાતી", text(Robolectric.setupActivity(MainActivity.class), R.id.langtext));
		// questionOrder holds indexes into the list from getQuestions, and entry 0 is the question
		// shown first.
		Question gujarati = new QuestionDbHelper(quiz).getQuestions(3).get(QuizSession.getInstance().questionOrder.get(0));
		assertEquals(gujarati.getQuestionText(), text(quiz, R.id.textView1));
		assertEquals(gujarati.getOption2(), text(quiz, R.id.op2));
	}

	@Test
	public void eachFreeQuizSizeStartsANewlyShuffledQuizAndMenuGoesBack() {
		FreeModeActivity picker = click(Robolectric.setupActivity(MainActivity.class), R.id.freemode, FreeModeActivity.class);
		List<Integer> previous = new ArrayList<Integer>(QuizSession.getInstance().questionOrder);
		for (int i = 0; i < SIZES.length; i++) {
			// The counters are set to 9 so the asserts below prove that choosing a size resets
			// them to 0 and to question 1.
			QuizSession.getInstance().rightCount = QuizSession.getInstance().wrongCount = QuizSession.getInstance().currentIndex = 9;
			QuizActivity quiz = click(picker, SIZE_BUTTONS[i], QuizActivity.class);
			assertTrue(picker.isFinishing());
			assertEquals(SIZES[i], QuizSession.getInstance().questionCount);
			// The order always covers all 208 questions whatever size is chosen; only
			// questionCount limits the quiz. Each size must also give a different order from the
			// one before.
			assertEquals(208, QuizSession.getInstance().questionOrder.size());
			assertNotEquals(previous, QuizSession.getInstance().questionOrder);
			previous = new ArrayList<Integer>(QuizSession.getInstance().questionOrder);
			assertEquals("1", text(quiz, R.id.qno));
			assertEquals("0", text(quiz, R.id.right));
			assertEquals("0", text(quiz, R.id.wrong));
			// A fresh picker, because the old one finished when it started the quiz.
			picker = Robolectric.setupActivity(FreeModeActivity.class);
		}
		click(picker, R.id.menu, MainActivity.class);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aRightAnswerTurnsGreenAndLaterTapsChangeNothing() {
		QuizActivity quiz = startFreeQuiz(R.id.fifteen);
		assertEquals(quiz.currentQuestion.getQuestionText(), text(quiz, R.id.textView1));
		int option = answer(quiz, true);
		assertEquals(GREEN, colour(quiz, OPTION_BOXES[option - 1]));
		assertEquals("1", text(quiz, R.id.right));
		// A second tap after answering is ignored: the counts and the green box stay as they were.
		answer(quiz, false);
		assertEquals("1", text(quiz, R.id.right));
		assertEquals("0", text(quiz, R.id.wrong));
		assertEquals(GREEN, colour(quiz, OPTION_BOXES[option - 1]));
	}

	@Test
	public void aWrongAnswerTurnsRedAndShowsTheRightOneGreen() {
		for (int correct = 1; correct <= 3; correct++) {
			for (int tapped = 1; tapped <= 3; tapped++) {
				if (tapped == correct) {
					continue;
				}
				QuizActivity quiz = startFreeQuiz(R.id.fifteen);
				// Replaced after setup, so the taps are judged against this correctOption while
				// the texts shown still come from the bank.
				quiz.currentQuestion = new Question("q", "a", "b", "c", correct, "");
				quiz.findViewById(OPTION_TEXTS[tapped - 1]).performClick();
				assertEquals(RED, colour(quiz, OPTION_BOXES[tapped - 1]));
				assertEquals(GREEN, colour(quiz, OPTION_BOXES[correct - 1]));
				// The options 1, 2 and 3 sum to 6, so 6 - tapped - correct is the untouched
				// option; for example, correct 1 and tapped 3 leave box 2 unchanged.
				assertEquals(UNANSWERED, colour(quiz, OPTION_BOXES[6 - tapped - correct - 1]));
				assertEquals("1", text(quiz, R.id.wrong));
			}
		}
	}

	@Test
	public void theNextButtonAndALeftSwipeAfterAnsweringGoOn() {
		QuizActivity quiz = startFreeQuiz(R.id.thirty);
		// A left swipe before any answer must start nothing.
		swipeLeft(quiz);
		assertNull(shadowOf(quiz).getNextStartedActivity());
		answer(quiz, true);
		swipeLeft(quiz);
		quiz = next(quiz, QuizActivity.class);
		assertEquals("2", text(quiz, R.id.qno));
		answer(quiz, false);
		// buttoandroid is the next button, the same step that a left swipe takes.
		quiz = click(quiz, R.id.buttoandroid, QuizActivity.class);
		assertEquals("3", text(quiz, R.id.qno));
		assertEquals("1", text(quiz, R.id.right));
		assertEquals("1", text(quiz, R.id.wrong));
		// A new question starts with every box in its unanswered colour.
		assertEquals(UNANSWERED, colour(quiz, R.id.opp1));
	}

	@Test
	public void aTurnedScreenKeepsItsQuestionAndItsAnswer() {
		FreeModeActivity picker = click(Robolectric.setupActivity(MainActivity.class), R.id.freemode, FreeModeActivity.class);
		picker.findViewById(R.id.fifteen).performClick();
		// Built by hand so that the controller can recreate the screen as a turn of the device
		// would.
		ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
		String question = text(controller.get(), R.id.textView1);
		answer(controller.get(), true);
		controller.recreate();
		assertEquals("1", text(controller.get(), R.id.qno));
		assertEquals(question, text(controller.get(), R.id.textView1));
		// Tapping after the turn must not count again: the answer from before the turn stands, and
		// the session still holds one right answer.
		answer(controller.get(), true);
		assertEquals("1", text(controller.get(), R.id.right));
		assertEquals(1, QuizSession.getInstance().rightCount);
	}

	@Test
	public void aWholeQuizEndsInItsResultsAfterTheInterstitial() {
		QuizActivity quiz = startFreeQuiz(R.id.fifteen);
		// Questions 1 to 7 are answered right and 8 to 14 wrong, and question 15 is answered wrong
		// below, so the result is 7 right and 8 wrong.
		for (int n = 1; n < 15; n++) {
			answer(quiz, n <= 7);
			quiz = click(quiz, R.id.buttoandroid, QuizActivity.class);
		}
		assertEquals("15", text(quiz, R.id.qno));
		// On the last question the next button is hidden, and button2 leads to the results
		// instead.
		assertEquals(View.GONE, quiz.findViewById(R.id.buttoandroid).getVisibility());
		answer(quiz, false);
		quiz.findViewById(R.id.button2).performClick();
		// Nothing starts until the stubbed interstitial's posted onAdClosed runs, which happens
		// when the looper is idled on the next line.
		assertNull(shadowOf(quiz).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		ResultActivity result = next(quiz, ResultActivity.class);
		assertEquals("Total Questions 15", text(result, R.id.textView1));
		assertEquals("Right Answers 7", text(result, R.id.textView2));
		assertEquals("Wrong Answers 8", text(result, R.id.textView3));
		// 7 of 15 is 46.67 %, shown as 46, so the percentage is truncated, not rounded.
		assertEquals("Percentage 46%", text(result, R.id.textView4));
		result.findViewById(R.id.buttoandroid).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void timerModeStaysLockedWithoutAReward() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		answerUnlockDialog(main, DialogInterface.BUTTON_NEGATIVE);
		// The negative button closes the dialog with no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		answerUnlockDialog(main, DialogInterface.BUTTON_POSITIVE);
		// With a network but no video, the positive button gives the no-video toast.
		assertEquals(main.getString(R.string.no_video_available), ShadowToast.getTextOfLatestToast());

		// No active network from here on, so the internet message appears instead of the video
		// check.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		answerUnlockDialog(main, DialogInterface.BUTTON_POSITIVE);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aRewardedVideoUnlocksTimerModeForGood() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Only this stub call gives the rewarded video something to show, so the reward listener
		// can fire.
		main.rewardAd.makeVideoAvailable();
		answerUnlockDialog(main, DialogInterface.BUTTON_POSITIVE);
		next(main, TimerModeActivity.class);

		// A new main screen reads the saved unlock, so Timer mode opens straight away with no
		// dialog.
		MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
		click(restarted, R.id.timermode, TimerModeActivity.class);
	}

	@Test
	public void eachTimedQuizSizeStartsATimedQuizAndMenuGoesBack() {
		// Opened directly: the timed picker works without any unlock.
		TimerModeActivity picker = Robolectric.setupActivity(TimerModeActivity.class);
		for (int i = 0; i < SIZES.length; i++) {
			QuizSession.getInstance().rightCount = QuizSession.getInstance().wrongCount = QuizSession.getInstance().currentIndex = 9;
			TimerQuizActivity quiz = click(picker, SIZE_BUTTONS[i], TimerQuizActivity.class);
			assertEquals(SIZES[i], QuizSession.getInstance().questionCount);
			assertEquals("1", text(quiz, R.id.qno));
			assertEquals("0", text(quiz, R.id.right));
			assertEquals("0", text(quiz, R.id.wrong));
			picker = Robolectric.setupActivity(TimerModeActivity.class);
		}
		click(picker, R.id.menu, MainActivity.class);
	}

	@Test
	public void theCountdownCountsAnUnansweredQuestionWrongAndMovesOn() {
		TimerQuizActivity quiz = click(Robolectric.setupActivity(TimerModeActivity.class), R.id.fifteen, TimerQuizActivity.class);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.timer).getVisibility());
		assertEquals("30", text(quiz, R.id.timer));
		// 10 s of main-looper time takes the display from 30 to 20.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("20", text(quiz, R.id.timer));
		answer(quiz, true);
		// Fourteen timeouts: the first only moves on from question 1, which was answered right,
		// and questions 2 to 14 each count wrong, which gives 13.
		for (int n = 1; n < 15; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
			assertTrue(quiz.isFinishing());
			quiz = next(quiz, TimerQuizActivity.class);
		}
		assertEquals("15", text(quiz, R.id.qno));
		assertEquals("1", text(quiz, R.id.right));
		assertEquals("13", text(quiz, R.id.wrong));
		// Question 15 also runs out, so there are 14 wrong answers, and 1 of 15 truncated is 6 %.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		ResultActivity result = next(quiz, ResultActivity.class);
		assertEquals("Wrong Answers 14", text(result, R.id.textView3));
		assertEquals("Percentage 6%", text(result, R.id.textView4));
	}

	@Test
	public void aTurnedTimedQuestionCountsOnceWhenItsTimeIsUp() {
		TimerModeActivity picker = Robolectric.setupActivity(TimerModeActivity.class);
		picker.findViewById(R.id.fifteen).performClick();
		ActivityController<TimerQuizActivity> controller = Robolectric.buildActivity(TimerQuizActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
		// The turn destroys the first screen and cancels its timer, so only the new screen's timer
		// ends; one wrong answer is counted and exactly one next screen starts.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(1, QuizSession.getInstance().wrongCount);
		assertEquals("2", text(next(controller.get(), TimerQuizActivity.class), R.id.qno));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void helpOpensAndBackClosesIt() {
		HelpActivity help = click(Robolectric.setupActivity(MainActivity.class), R.id.help, HelpActivity.class);
		// The default back handling finishes the activity.
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}

	@Test
	public void thePickersSettingsItemChangesNothing() {
		for (Activity picker : new Activity[] { Robolectric.setupActivity(FreeModeActivity.class), Robolectric.setupActivity(TimerModeActivity.class) }) {
			RoboMenu menu = new RoboMenu(picker);
			picker.onCreateOptionsMenu(menu);
			assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
			// The settings item is handled, since the call returns true, but it starts nothing and
			// leaves the picker open.
			assertTrue(picker.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
			assertNull(shadowOf(picker).getNextStartedActivity());
			assertFalse(picker.isFinishing());
		}
	}

	@Test
	public void theBankHolds208QuestionsInEachLanguageWithTheTrafficLightPictures() {
		// Any activity serves as the Context for opening the database.
		Activity activity = Robolectric.setupActivity(HelpActivity.class);
		List<Question> english = new QuestionDbHelper(activity).getQuestions(1);
		for (int langId = 1; langId <= 3; langId++) {
			List<Question> questions = new QuestionDbHelper(activity).getQuestions(langId);
			assertEquals(208, questions.size());
			for (int n = 0; n < 208; n++) {
				Question question = questions.get(n);
				assertFalse(question.getQuestionText().isEmpty() || question.getOption1().isEmpty()
						|| question.getOption2().isEmpty() || question.getOption3().isEmpty());
				// Every language must share the English answer key, question by question in qno
				// order.
				assertEquals(english.get(n).getCorrectOption(), question.getCorrectOption());
				assertTrue(question.getCorrectOption() >= 1 && question.getCorrectOption() <= 3);
				if (!question.getImagePath().isEmpty()) {
					// getIdentifier gives 0 when no drawable has that name, so every image name
					// must match a resource.
					assertNotEquals(0, activity.getResources().getIdentifier(question.getImagePath(), "drawable", activity.getPackageName()));
				}
			}
		}
	}
}
