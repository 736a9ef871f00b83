/*
 * Shows the instructions screen with an ad banner in its AdMobAd container, and its next button
 * opens the gallery screen.
 */
package com.ct.magicalshake.valentine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HowActivity extends Activity {

	LinearLayout layout, strip1;

	AdClass ad = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how);

		layout = (LinearLayout) findViewById(R.id.AdMobAd);
		// The strip must be made before AdMobBanner1 runs, because that method adds the banner
		// into this strip.
		strip1 = ad.layout_stripAdMob(this);
		layout.addView(strip1);
		ad.AdMobBanner1(this);

		TextView tv2 = (TextView) findViewById(R.id.next);
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),GalleryImages.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}
		});

	}
	
	/**
	 * Does not call super and instead brings MenuActivity forward; CLEAR_TOP closes this screen
	 * only when MenuActivity is already below it in the task.
	 */
	@Override
	public void onBackPressed() {
		
		startActivity(new Intent(getApplicationContext(), MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
