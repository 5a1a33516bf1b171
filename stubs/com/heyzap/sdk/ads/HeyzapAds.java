// Stand-in for the Heyzap ads SDK (not served here): starting it does nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	public static void start(String publisherId, Activity activity) {
	}
}
