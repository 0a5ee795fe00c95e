/*
 * Home screen: it loads a banner ad, shows and stores the chosen language, and opens the
 * free-mode, timer-mode and help screens. Timer mode is gated by a string flag kept under
 * BackgroundKeys.backgroundKey. When the flag reads "true" the timer screen opens directly;
 * otherwise a dialog offers the reward ad. onCreate creates rewardAd, and onResume then calls
 * setupRewardAd and loads prefs. The handler registered in setupRewardAd writes the flag and opens
 * TimerModeActivity only after the timer dialog has put BackgroundKeys.paddedBackgroundKey into
 * pendingMode.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;
import com.cylevan.drivinglicencetest.exam.R;

public class MainActivity extends Activity {
	FrameLayout freeModeButton, timerModeButton, langButton, helpButton;
	SharedPreferences prefs;

	// Reward ad
	String unlockState;
	/**
	 * Created once in onCreate through i.a(this). setupRewardAd and the unlock dialog both use it,
	 * so neither may run before onCreate.
	 */
	com.google.android.gms.ads.reward.c rewardAd;
	/**
	 * Starts empty, so the reward handler ignores any callback until the timer-mode flow has set
	 * this field.
	 */
	String pendingMode = "";

	// Ad
	private AdView adView;

	// Language
	TextView langText;


	/**
	 * Runs on every onResume. A new request is built and passed in only when rewardAd.a() returns
	 * false, while the listener is registered on every call.
	 */
	private void setupRewardAd() {

		if (!rewardAd.a()) {
			// Built with the same two .b(...) strings as the banner request in onCreate. The ad
			// unit id comes from string resources.
			d_2 adRequest = new d_2.a()
					.b("B3EEABB8EE11C2BE770B684D95219ECB")
					.b("B6DE782B19984E1E94BA1415E439ED0D")
					.a();
			rewardAd.a(getString(R.string.reward_ad_id), adRequest);
		}

		rewardAd.a(new com.google.android.gms.ads.reward.d() {
			@Override
			public void a(int arg0) {

			}

			@Override
			public void a(com.google.android.gms.ads.reward.b reward) {
				// Rewarded: unlock timer mode and open it
				if (!pendingMode.equalsIgnoreCase("")) {
					// The empty check above and this comparison together mean that only the value
					// the timer flow stores in pendingMode unlocks anything.
					if(pendingMode.equalsIgnoreCase(BackgroundKeys.paddedBackgroundKey)) {
						// prefs is assigned in onResume, so it can be null only if this fires
						// before the first onResume.
						if (prefs != null) {
							try {
								SharedPreferences.Editor editor = prefs.edit();
								// The literal "true" is what TimerModeClickListener compares
								// against, so after this write later taps open timer mode without
								// the dialog.
								editor.putString(BackgroundKeys.backgroundKey, "true");
								editor.apply();
								Intent intent = new Intent(MainActivity.this, TimerModeActivity.class);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			@Override
			public void a() {

			}

			@Override
			public void b() {

			}

			@Override
			public void c() {

			}

			@Override
			public void d() {

			}

			@Override
			public void e() {

			}

			@Override
			public void f() {

			}
		});
	}

	public boolean isNetworkAvailable() {
		// Counts any active network as available. getActiveNetworkInfo returns null when none is
		// active, but this does not check whether the internet can actually be reached.
		final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE));
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Initialize reward ad
		rewardAd = i.a(this);

		// Ad
		adView = (AdView)findViewById(R.id.ad_view);
		d_2 adRequest = new d_2.a()
				.b("B3EEABB8EE11C2BE770B684D95219ECB")
				.b("B6DE782B19984E1E94BA1415E439ED0D")
				.a();

		adView.setAdListener(new AdListener() {
			@Override public void onAdFailedToLoad(int errorCode) {
			}
			@Override public void onAdOpened() {
				super.onAdOpened();
			}
			@Override public void onAdClosed() {
			}
			@Override public void onAdLoaded() {
			}
			@Override public void onAdLeftApplication() {
			}
		});

		adView.loadAd(adRequest);

		// Free mode button
		freeModeButton = (FrameLayout)findViewById(R.id.freemode);

		// Timer mode button
		timerModeButton = (FrameLayout)findViewById(R.id.timermode);

		// Language button
		langButton = (FrameLayout)findViewById(R.id.lang);
		langText = (TextView)findViewById(R.id.langtext);
		
		// Help button
		helpButton = (FrameLayout)findViewById(R.id.help);
		
		// Language
		final SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		// Defaults to 2 when nothing has been saved, so on a first launch the label shows "हिंदी".
		int currentLangId = settings.getInt("langId", 2);
		langText.setText(String.format("Language : %1$s", languageName(currentLangId)));
		
		freeModeButton.setOnClickListener(new FreeModeClickListener());
		timerModeButton.setOnClickListener(new TimerModeClickListener());
		helpButton.setOnClickListener(new HelpClickListener());
		langButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dialog positions run 0 to 2, one below the ids 1 to 3 that languageName
				// understands.
				final CharSequence languageItems[] = { "English", "हिंदी", "ગુજરાતી" };
				AlertDialog.Builder languageDialog = new AlertDialog.Builder(MainActivity.this);
				languageDialog.setTitle("Select Language").setItems(languageItems, new LanguageChoiceListener());
				AlertDialog languageAlert = languageDialog.create();
				languageAlert.show();
			}
			
			class LanguageChoiceListener implements DialogInterface.OnClickListener {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = settings.edit();
					// The +1 maps the dialog position to the stored id. Example: tapping "ગુજરાતી"
					// at position 2 stores 3, and the label becomes "Language : ગુજરાતી".
					editor.putInt("langId", which + 1);
					editor.apply();
					langText.setText(String.format("Language : %1$s", languageName(which + 1)));				
				}
				
			}
		});
	}
	
	/**
	 * Any id other than 1, 2 or 3 falls back to "English". The Integer is unboxed for each
	 * comparison, so a null argument would throw.
	 */
	private String languageName(Integer currentLangId) {
		if (currentLangId == 1) 
			return "English";
		else if (currentLangId == 2) 
			return "हिंदी";
		else if (currentLangId == 3) 
			return "ગુજરાતી";
		else
			return "English";
	}

	@Override 
	protected void onPause() {
		super.onPause();
	}
	
	@Override 
	protected void onResume() {
		super.onResume();

		// Setup reward ad
		setupRewardAd();

		// Shared preferences
		prefs = getSharedPreferences(BackgroundKeys.backgroundKey, MODE_PRIVATE);
		// This cached value is not relied on, because TimerModeClickListener reads the preference
		// again on each tap.
		unlockState = prefs.getString(BackgroundKeys.backgroundKey, "");
	}
	
	class FreeModeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(MainActivity.this, FreeModeActivity.class);
			startActivity(intent);
		}
	}

	class HelpClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(MainActivity.this, HelpActivity.class);
			startActivity(intent);
		}
	}

	class TimerModeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// The preference is read again on every tap, so a flag written by the reward handler
			// since the last onResume is still seen.
			prefs = getSharedPreferences(BackgroundKeys.backgroundKey, MODE_PRIVATE);
			unlockState = prefs.getString(BackgroundKeys.backgroundKey, "");
			// The comparison ignores case, so "TRUE" also unlocks. Any other value, including the
			// empty default, leads to the lock dialog.
			if (!unlockState.equalsIgnoreCase("") && unlockState.equalsIgnoreCase("true")) {
				pendingMode = BackgroundKeys.paddedBackgroundKey;
				Intent intent = new Intent(MainActivity.this, TimerModeActivity.class);
				startActivity(intent);
			} else {
				// Locked: offer a reward ad to unlock timer mode
				android.support.v7.app.AlertDialog.Builder helpBuilder =
						new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);

				helpBuilder.setTitle(getString(R.string.filter_locked_title));
				helpBuilder.setMessage(getString(R.string.filter_locked_message));
				helpBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The network is checked first, then rewardAd must be non-null and
						// rewardAd.a() must return true. Only then is pendingMode set, so that the
						// handler in setupRewardAd acts on the callback.
						if (isNetworkAvailable()) {
							if (rewardAd != null && rewardAd.a()) {
								pendingMode = BackgroundKeys.paddedBackgroundKey;
								rewardAd.b();
							} else {
								Toast.makeText(MainActivity.this, getString(R.string.no_video_available), Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
						}
					}
				});
				helpBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// "No" only closes the dialog and leaves the flag and pendingMode
						// unchanged.
						return;
					}
				});

				helpBuilder.show();
			}
		}
	}
}
