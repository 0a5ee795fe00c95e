// Stand-in for the ad service's banner view: shows no ad and fetches nothing; it only keeps its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	b_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(b_2 listener) {
		this.listener = listener;
	}

	/** Load request: no ad is ever served here. */
	public void a(d_2 request) {
	}
}
