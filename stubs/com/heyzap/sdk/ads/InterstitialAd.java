// Stand-in for the Heyzap ads SDK (not served here): nothing is fetched, so nothing shows.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	public static void fetch() {
	}

	public static void display(Activity activity) {
	}
}
