/*
 * Wraps a GestureDetector that uses this object as its callback. The owning activity must pass
 * each touch event to handleTouch; the detector then calls onFling or onDoubleTap, and these turn
 * the gestures into SwipeListener calls.
 */
package com.cylevan.trafficexam;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a fling as a direction (1 up, 2 down, 3 left, 4 right) and a double tap as
 * onDoubleTap().
 */
public class TouchHandler extends GestureDetector.SimpleOnGestureListener {

	public interface SwipeListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}

	private final SwipeListener listener;
	private final GestureDetector detector;

	public TouchHandler(Activity activity, SwipeListener listener) {
		this.listener = listener;
		detector = new GestureDetector(activity, this);
	}

	public void handleTouch(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The detector can pass a null start event when it missed the down event, so no direction
		// can be worked out.
		if (e1 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// The larger axis wins and a tie counts as vertical: dx -260, dy 0 gives 3 (left), and dx
		// 10, dy -10 gives 1 (up).
		if (Math.abs(dx) > Math.abs(dy)) {
			listener.onSwipe(dx < 0 ? 3 : 4);
		} else {
			listener.onSwipe(dy < 0 ? 1 : 2);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}
}
