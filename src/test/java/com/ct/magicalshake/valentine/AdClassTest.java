/*
 * Checks AdClass through the calls the screens make, reading results from Robolectric's captured
 * log: the AdMob interstitials against the SDK's own messages, the StartApp calls against the
 * lines each one logs, and the two banner strips by their layout parameters.
 */
package com.ct.magicalshake.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** AdClass as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class AdClassTest {

	/**
	 * Built through setup, so the activity is created, started and resumed before any ad call
	 * receives it; JUnit makes a new test instance per test, so each test gets a fresh activity
	 * and AdClass.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	AdClass ad = new AdClass();

	/**
	 * Keeps only the message text of each entry logged under the tag, in logging order, so
	 * assertions can match substrings.
	 */
	static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void eachInterstitialShowsOnceLoaded() {
		ad.AdMobInterstitial1(activity);
		ad.AdMobInterstitial2(activity);
		InterstitialAd[] interstitials = {ad.interstitial, ad.interstitial1};
		String[] unitIds = {ad.AD_UNIT_ID_full_page, ad.AD_UNIT_ID_full_page1};

		for (int i = 0; i < 2; i++) {
			assertEquals(unitIds[i], interstitials[i].getAdUnitId());
			// What the SDK calls on a fill; show() then answers that nothing has loaded.
			interstitials[i].getAdListener().onAdLoaded();
			// The count grows by one per pass because the log still holds the first interstitial's
			// message when the second is triggered: one after the first pass, two after the
			// second.
			assertEquals(i + 1, messages("Ads").stream().filter(m -> m.contains("The interstitial has not loaded")).count());
		}
	}

	@Test
	public void startAppInitsThenShowsAndHandsOnBack() {
		ad.StartAppAds(activity);
		ad.StartAppFullPage(activity);
		ad.StartAppOnBack(activity);

		List<String> calls = messages("StartApp");
		// Four lines from three calls, in order init, showAd, loadAd and onBackPressed; the first
		// carries the app id string AdClass passes to init.
		assertEquals(4, calls.size());
		assertTrue(calls.get(0).contains("YOUR_STARTAPP_APP_ID"));
		assertTrue(calls.get(1).startsWith("showAd"));
		assertTrue(calls.get(2).startsWith("loadAd"));
		assertTrue(calls.get(3).startsWith("onBackPressed"));
	}

	@Test
	public void stripsAreHorizontalFullWidthAndWrapHeight() {
		for (LinearLayout strip : new LinearLayout[] {ad.layout_stripAdMob(activity), ad.layout_stripRevMob(activity)}) {
			assertEquals(LinearLayout.HORIZONTAL, strip.getOrientation());
			assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, strip.getLayoutParams().width);
			assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, strip.getLayoutParams().height);
		}
	}
}
