/*
 * Builds horizontal strip containers and puts ads into them for the screens that hold an instance.
 * A layout method creates the container, and the caller adds it to its own view tree. AdMobBanner1
 * then puts a smart banner into that same container and starts loading it. Each interstitial
 * method loads a full-page ad that shows itself once loading finishes. StartAppAds must run before
 * StartAppFullPage or StartAppOnBack, since both use the ad object it creates.
 */
package com.ct.magicalshake.valentine;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AdClass {

	String AD_UNIT_ID ="YOUR_ADMOB_BANNER_UNIT_ID";
	
	String AD_UNIT_ID1 = "";
	
	String AD_UNIT_ID_full_page = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
	String AD_UNIT_ID_full_page1 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";
	
	AdView adView;

	AdView adView1;

	InterstitialAd interstitial;

	InterstitialAd interstitial1;

	Context c;

	LinearLayout layoutadmob,layoutrevmob;

	/**
	 * Returns a full-width, content-high horizontal row and keeps it in layoutadmob. AdMobBanner1
	 * adds into this kept row, so this must be called first on the same instance.
	 */
	public LinearLayout layout_stripAdMob(Context context) {

		c = context;

		// Layout for strip ads
		// create the layout for strip ads
		Log.d("TASG", "entered layout code");

		layoutadmob = new LinearLayout(c);

		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutadmob.setLayoutParams(pa);

		layoutadmob.setOrientation(LinearLayout.HORIZONTAL);

		return layoutadmob;
	}

	/**
	 * Builds the same row as layout_stripAdMob but keeps it in layoutrevmob.
	 */
	public LinearLayout layout_stripRevMob(Context context) {

		c = context;

		// Layout for strip ads
		// create the layout for strip ads
		Log.d("TASG", "entered layout code");

		layoutrevmob = new LinearLayout(c);

		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutrevmob.setLayoutParams(pa);

		layoutrevmob.setOrientation(LinearLayout.HORIZONTAL);

		return layoutrevmob;
	}

	public void AdMobBanner1(Context c) {

		adView = new AdView(c);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// layoutadmob is null unless layout_stripAdMob ran earlier on this instance.
		layoutadmob.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	public void AdMobInterstitial1(final Context c) {

		interstitial = new InterstitialAd(c);
		// Insert the Ad Unit ID
		
		interstitial.setAdUnitId(AD_UNIT_ID_full_page);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The listener shows the ad the moment loading completes, so one call to this method both
		// loads and displays a full-page ad.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	public void AdMobInterstitial2(final Context c) {

		interstitial1 = new InterstitialAd(c);
		// Insert the Ad Unit ID

		interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial1.loadAd(adRequest);
		interstitial1.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial1.show();
			}
		});
	}

	private StartAppAd startAppAd;

	
	
	public void StartAppAds(Activity c){
		 
		 startAppAd = new  StartAppAd(c);
		 
		 StartAppSDK.init(c, "YOUR_STARTAPP_APP_ID", true);
		 
		 
		 startAppAd.onResume();
		 
		 startAppAd.onPause();
		 
		 
	 }
	
	
	/**
	 * Shows the current full-page ad and then requests the next one, so a later call has one
	 * ready; it needs the startAppAd that StartAppAds creates.
	 */
	public void StartAppFullPage(Activity c){
		startAppAd.showAd();
		startAppAd.loadAd();
	}
	
	
	/**
	 * Passes the back press to the ad object, so it also depends on StartAppAds having run.
	 */
	public void StartAppOnBack(Activity c){
		
		startAppAd.onBackPressed();
	}
}
