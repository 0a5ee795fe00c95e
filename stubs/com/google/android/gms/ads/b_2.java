// Stand-in for the ad service's ad listener: every callback is empty; c() is "closed".
package com.google.android.gms.ads;

public class b_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void e() {
	}

	public void f() {
	}
}
