package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK, which is not served here (ad services are not rebuilt): nothing
 * goes over the network, each call only logs what happened.
 */
public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartApp", "init with app id " + appId);
	}
}
