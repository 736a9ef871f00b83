/*
 * Covers navigation among the menu, how-to and gallery screens and the banner the how-to screen
 * places, checking each started intent's target class and whether it carries the clear-top and
 * single-top flags.
 */
package com.ct.magicalshake.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu, the how-to screen with its banner, and the ways out of it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Together these flags bring an existing instance of the target to the top, clearing what sits
	 * above it, instead of stacking a new one.
	 */
	static final int ON_TOP = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

	static void assertStarted(Activity from, Class<?> to, int flags) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), started.getComponent().getClassName());
		// Masks the flags with ON_TOP so any other flags are ignored; passing 0 asserts that
		// neither flag is set, passing ON_TOP that both are.
		assertEquals(flags, started.getFlags() & ON_TOP);
	}

	@Test
	public void launcherIsTheMenuWhoseEntryOpensHow() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher entry must resolve to MenuActivity.
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
		menu.findViewById(R.id.how).performClick();
		assertStarted(menu, HowActivity.class, 0);
	}

	@Test
	public void howShowsTheBannerInItsStrip() {
		HowActivity how = Robolectric.buildActivity(HowActivity.class).setup().get();

		// The AdMobAd container holds a strip as its first child, and the strip holds the banner
		// as its first child.
		LinearLayout strip = (LinearLayout) ((LinearLayout) how.findViewById(R.id.AdMobAd)).getChildAt(0);
		AdView banner = (AdView) strip.getChildAt(0);
		// Once loading, the SDK reports SMART_BANNER as the full-width size it resolved to, marked "_as".
		int width = how.getResources().getConfiguration().screenWidthDp;
		// For example, on a 320dp-wide configuration the expected text is 320x50_as.
		assertEquals(width + "x50_as", banner.getAdSize().toString());
		assertEquals(how.ad.AD_UNIT_ID, banner.getAdUnitId());
	}

	@Test
	public void howNextOpensTheGalleryOnTop() {
		HowActivity how = Robolectric.buildActivity(HowActivity.class).setup().get();
		how.findViewById(R.id.next).performClick();
		assertStarted(how, GalleryImages.class, ON_TOP);
	}

	@Test
	public void backFromHowBringsTheMenuForwardWithoutFinishing() {
		HowActivity how = Robolectric.buildActivity(HowActivity.class).setup().get();
		how.onBackPressed();
		assertStarted(how, MenuActivity.class, ON_TOP);
		assertFalse(how.isFinishing());
	}
}
