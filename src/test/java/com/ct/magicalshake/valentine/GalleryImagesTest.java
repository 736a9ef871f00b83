/*
 * Drives the gallery screen on real JPEG data: files are written to the folder the screen loads
 * from, picks are simulated by clicking a slot and answering the activity it started for a result,
 * and the shown drawables, saved files and started intents are checked. Helpers tie slot numbers 1
 * to 6 to view ids and saved paths, so every test speaks in slots. NATIVE graphics mode is what
 * makes JPEG encoding, decoding and scaling yield real pixel sizes.
 */
package com.ct.magicalshake.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** The gallery screen, on real JPEG files (NATIVE graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryImagesTest {

	/**
	 * Indexed by slot minus one, so slot 1 is image1 and slot 6 is image6; the order must match
	 * the request codes the screen uses, which equal the slot number.
	 */
	static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};

	/** Writes a 40x20 JPEG, as a camera or gallery app would. */
	static void writeJpeg(OutputStream out) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// Closing here lets callers pass a freshly opened stream inline without leaving it open.
		out.close();
	}

	static File saved(int slot) {
		// The file the screen is expected to load on open and write after a pick, e.g. slot 3 is
		// magic/image3.jpg under external storage.
		return new File(Environment.getExternalStorageDirectory(), "magic/image" + slot + ".jpg");
	}

	static void save(int... slots) throws IOException {
		for (int slot : slots) {
			// The magic folder may not exist yet; mkdirs creates it and does nothing when it
			// already exists.
			saved(slot).getParentFile().mkdirs();
			writeJpeg(new FileOutputStream(saved(slot)));
		}
	}

	/** A picked file as a file:// URI, for which the resolver gives no cursor. */
	static Uri photoFile(Activity activity, String name) throws IOException {
		File file = new File(activity.getCacheDir(), name);
		writeJpeg(new FileOutputStream(file));
		return Uri.fromFile(file);
	}

	static GalleryImages open() {
		return Robolectric.buildActivity(GalleryImages.class).setup().get();
	}

	static Bitmap shown(GalleryImages gallery, int slot) {
		ImageView view = (ImageView) gallery.findViewById(SLOTS[slot - 1]);
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Taps the slot and hands back what the gallery picker would. */
	static void pick(GalleryImages gallery, int slot, int resultCode, Intent data) {
		gallery.findViewById(SLOTS[slot - 1]).performClick();
		// Answers the exact intent the click started, so Robolectric routes the result to
		// onActivityResult with that slot's request code; if the click started nothing, reading
		// its intent throws and the test fails.
		shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, resultCode, data);
	}

	@Test
	public void openingShowsSavedImagesAndPlaceholdersForTheRest() throws IOException {
		save(2);
		GalleryImages gallery = open();

		// A saved 40-pixel-wide file is shown at its own size on open, unlike a fresh pick, which
		// is halved.
		assertEquals(40, shown(gallery, 2).getWidth());
		for (int slot : new int[] {1, 3, 4, 5, 6}) {
			assertNull(shown(gallery, slot));
			assertNotNull(gallery.findViewById(SLOTS[slot - 1]).getBackground());
		}
	}

	@Test
	public void eachSlotPicksFromTheGalleryWithItsOwnRequestCode() {
		GalleryImages gallery = open();
		for (int slot = 1; slot <= 6; slot++) {
			gallery.findViewById(SLOTS[slot - 1]).performClick();
			IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, started.intent.getAction());
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
			// The request code equals the slot number, which is how each result finds its way back
			// to the right slot.
			assertEquals(slot, started.requestCode);
		}
	}

	@Test
	public void pickedImagesAreShownAtHalfSizeSavedAndLetProceed() throws IOException {
		GalleryImages gallery = open();
		for (int slot = 1; slot <= 6; slot++) {
			Uri uri;
			if (slot % 2 == 1) {
				// From the media store, as a gallery app hands it back: the path comes from its DATA column.
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + slot + ".jpg");
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				uri = gallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				writeJpeg(gallery.getContentResolver().openOutputStream(uri));
			} else {
				// No cursor: the URI's own path is used.
				uri = photoFile(gallery, "photo" + slot + ".jpg");
			}
			pick(gallery, slot, Activity.RESULT_OK, new Intent().setData(uri));

			// A picked 40x20 image is halved whichever route supplied its path: shown 20 wide and
			// saved 10 high.
			assertEquals(20, shown(gallery, slot).getWidth());
			assertEquals(10, BitmapFactory.decodeFile(saved(slot).getPath()).getHeight());
		}

		gallery.findViewById(R.id.Procced_button).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
	}

	@Test
	public void cancelledEmptyOrUnreadablePickChangesNothing() throws IOException {
		GalleryImages gallery = open();
		// A cancelled result is ignored even with valid data, and an OK result with no data intent
		// is ignored too.
		pick(gallery, 1, Activity.RESULT_CANCELED, new Intent().setData(photoFile(gallery, "photo.jpg")));
		pick(gallery, 1, Activity.RESULT_OK, null);

		// A provider with no DATA column, a media-store row that is gone, and a file that is not an image.
		RoboCursor noPath = new RoboCursor();
		noPath.setColumnNames(Arrays.asList(MediaStore.Images.Media.DISPLAY_NAME));
		noPath.setResults(new Object[][] {{"photo.jpg"}});
		Uri other = Uri.parse("content://gallery/1");
		shadowOf(gallery.getContentResolver()).setCursor(other, noPath);
		File text = new File(gallery.getCacheDir(), "notes.txt");
		new FileOutputStream(text).close();
		for (Uri uri : new Uri[] {other, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99"), Uri.fromFile(text)}) {
			pick(gallery, 1, Activity.RESULT_OK, new Intent().setData(uri));
		}

		// The cursor the screen opened for the provider without a DATA column must be closed even
		// though no path came out of it.
		assertTrue(noPath.isClosed());
		// None of the five picks may show or save anything for slot 1.
		assertNull(shown(gallery, 1));
		assertFalse(saved(1).exists());
	}

	@Test
	public void proceedNeedsAllSixImages() throws IOException {
		// Only five of six on disk, so Proceed must refuse with a toast and start nothing.
		save(1, 2, 3, 4, 5);
		GalleryImages gallery = open();
		gallery.findViewById(R.id.Procced_button).performClick();
		assertEquals("Please Pick All Images", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(gallery).getNextStartedActivity());

		// Five saved before and the sixth picked now.
		pick(gallery, 6, Activity.RESULT_OK, new Intent().setData(photoFile(gallery, "photo.jpg")));
		gallery.findViewById(R.id.Procced_button).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());

		// With all six on disk, a freshly opened screen can proceed without any pick.
		save(6);
		gallery = open();
		gallery.findViewById(R.id.Procced_button).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
	}

	@Test
	public void backFinishesAndBringsTheMenuForward() {
		GalleryImages gallery = open();
		gallery.onBackPressed();
		// Unlike back from the how screen, back here finishes the gallery as well as bringing the
		// menu forward.
		assertTrue(gallery.isFinishing());
		ScreensTest.assertStarted(gallery, MenuActivity.class, ScreensTest.ON_TOP);
	}
}
