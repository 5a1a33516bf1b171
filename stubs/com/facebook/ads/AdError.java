// Stand-in for the Facebook Audience Network SDK (not served here): every load ends in a no-fill
// error, reported after loadAd returns, on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
	public static final AdError NO_FILL = new AdError();

	static void reportNoFill(final Ad ad, final AdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(ad, NO_FILL);
				}
			}
		});
	}
}
