/*
 * Shows a fixed help layout; it keeps no state and adds no handlers, so back uses the default
 * behaviour of Activity and finishes it.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.os.Bundle;

import com.cylevan.drivinglicencetest.exam.R;

/**
 * How to use the app; back closes it.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
