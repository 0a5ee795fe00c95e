// Stand-in for the ad service's interstitial: shows no ad. It counts as loaded once a request is
// loaded; b() closes it at once, delivering c() on the main looper to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
	private b_2 listener = new b_2();
	private boolean loaded;

	public h(Context context) {
	}

	/** Ad unit id. */
	public void a(String unitId) {
	}

	public void a(d_2 request) {
		loaded = true;
	}

	public void a(b_2 listener) {
		this.listener = listener;
	}

	/** Is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Show: closes at once. */
	public void b() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.c();
			}
		});
	}
}
