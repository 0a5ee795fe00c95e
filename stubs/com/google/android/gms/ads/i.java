// Stand-in for the ad service's entry point to the rewarded video.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public class i {
	public static c a(Context context) {
		return new c();
	}
}
