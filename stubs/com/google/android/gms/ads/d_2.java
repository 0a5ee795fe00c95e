// Stand-in for the ad service's ad request and its builder; nothing is sent anywhere.
package com.google.android.gms.ads;

public class d_2 {

	public static class a {
		/** Adds a test device. */
		public a b(String testDevice) {
			return this;
		}

		/** Builds the request. */
		public d_2 a() {
			return new d_2();
		}
	}
}
