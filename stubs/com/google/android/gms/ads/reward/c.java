// Stand-in for the ad service's rewarded video. No video can be served here, so it stays unloaded
// after a load request; only a test's own call to makeVideoAvailable() gives it one, and then b()
// hands the listener a reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.d_2;

public class c {
	private d listener;
	private boolean loaded;

	/** Is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Load request for an ad unit. */
	public void a(String unitId, d_2 request) {
	}

	public void a(d listener) {
		this.listener = listener;
	}

	/** Show: a loaded video plays to its end and rewards. */
	public void b() {
		if (loaded) {
			loaded = false;
			listener.a(new b());
		}
	}

	/** For tests only. */
	public void makeVideoAvailable() {
		loaded = true;
	}
}
