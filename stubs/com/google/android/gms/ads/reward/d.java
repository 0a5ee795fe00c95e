// Stand-in for the ad service's rewarded-video listener; a(b) is the reward.
package com.google.android.gms.ads.reward;

public interface d {
	void a();

	void a(int errorCode);

	void a(b reward);

	void b();

	void c();

	void d();

	void e();

	void f();
}
