/*
 * Two string constants, the second built from the first, so renaming the key changes both.
 */
package com.cylevan.trafficexam;

/**
 * backgroundKey names the timer-mode unlock's preference file and key; paddedBackgroundKey tags
 * the pending mode.
 */
public class BackgroundKeys {
	public static final String backgroundKey = "timerModeUnlocked";
	/**
	 * Evaluates to "_timerModeUnlocked_", the plain key wrapped in one underscore on each side.
	 */
	public static final String paddedBackgroundKey = "_" + backgroundKey + "_";
}
