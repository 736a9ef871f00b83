package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's full-page ad, which is not served here (ad services are not
 * rebuilt): nothing goes over the network; showAd, loadAd and onBackPressed only log what
 * happened, onResume and onPause do nothing.
 */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void showAd() {
		Log.i("StartApp", "showAd: no ad to show");
	}

	public void loadAd() {
		Log.i("StartApp", "loadAd: no ad server here");
	}

	public void onBackPressed() {
		Log.i("StartApp", "onBackPressed");
	}
}
