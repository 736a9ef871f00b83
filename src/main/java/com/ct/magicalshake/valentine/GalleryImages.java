/*
 * Lets the user fill six image slots from the gallery and keeps each pick on external storage as
 * magic/image1.jpg to image6.jpg. onCreate shows an ad, decodes any images saved earlier into
 * firstimg to sixthimg, and shows each one or a plus-button background. Tapping slot N starts a
 * gallery pick with request code N, and onActivityResult routes the result to the matching
 * galleryImage method. That method decodes the chosen file at half size, shows it, keeps it in
 * imgN and saves it. The proceed button opens the live wallpaper chooser only once each slot has
 * either a new pick or a saved image.
 */
package com.ct.magicalshake.valentine;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalleryImages extends Activity {

	ImageView iv1, iv2, iv3, iv4, iv5, iv6;

	TextView proced;

	/**
	 * Request codes 1 to 6 tie each gallery pick to its slot; they must stay distinct so
	 * onActivityResult sends a result to one slot only.
	 */
	private static final int PICK_FROM_GALLERY1 = 1;

	private static final int PICK_FROM_GALLERY2 = 2;

	private static final int PICK_FROM_GALLERY3 = 3;

	private static final int PICK_FROM_GALLERY4 = 4;

	private static final int PICK_FROM_GALLERY5 = 5;

	private static final int PICK_FROM_GALLERY6 = 6;

	Uri selectedImage;

	/**
	 * Images picked in this session; a slot's field stays null until a pick decodes, and goes back
	 * to null if saving it fails.
	 */
	Bitmap img1, img2, img3, img4, img5, img6;

	SharedPreferences prefs;

	/**
	 * Images read back from magic/ at start; a field is null where that file is missing or can't
	 * be decoded. Together with imgN they decide whether proceed is allowed.
	 */
	Bitmap firstimg, secondimg, thirdimg, fourthimg, fifthimg, sixthimg;

	/**
	 * Resolved once when the activity object is built, and used by onCreate to read the saved
	 * images.
	 */
	File sdcard = Environment.getExternalStorageDirectory();

	/**
	 * Holds the file most recently written by any of the save methods.
	 */
	File file;
	
	AdClass ad  = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// StartAppAds must run before StartAppFullPage, since that call uses the ad object it
		// creates.
		ad.StartAppAds(this);
		setContentView(R.layout.select_gallery);
		
		ad.StartAppFullPage(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		iv1 = (ImageView) findViewById(R.id.image1);
		iv2 = (ImageView) findViewById(R.id.image2);
		iv3 = (ImageView) findViewById(R.id.image3);
		iv4 = (ImageView) findViewById(R.id.image4);
		iv5 = (ImageView) findViewById(R.id.image5);
		iv6 = (ImageView) findViewById(R.id.image6);

		
		proced = (TextView) findViewById(R.id.Procced_button);

		// The listener reads the img and saved fields at click time, so picks made after onCreate
		// count.
		proced.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Proceed once each of the six images is picked now or was saved before
				if (((img1 != null) || (firstimg != null)) && ((img2 != null) || (secondimg != null)) && ((img3 != null) || (thirdimg != null))
						&& ((img4 != null) || (fourthimg != null)) && ((img5 != null) || (fifthimg != null)) && ((img6 != null) || (sixthimg != null))) {

					Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);

				} else {

					Toast.makeText(getApplicationContext(), "Please Pick All Images", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		
		// decodeFile returns null rather than throwing when a file is absent, so on a first run
		// all six are null and every slot gets the plus button below.
		firstimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image1.jpg");
		secondimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image2.jpg");
		thirdimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image3.jpg");
		fourthimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image4.jpg");
		fifthimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image5.jpg");
		sixthimg = BitmapFactory.decodeFile(sdcard.getAbsolutePath() + "/magic/" + "image6.jpg");

		// When all six saved images exist they are all shown. Otherwise each slot is handled on
		// its own, showing its image if it has one and the plus-button background if not.
		if ((firstimg != null) && (secondimg != null) && (thirdimg != null) && (fourthimg != null) && (fifthimg != null) && (sixthimg != null)) {

			iv1.setImageBitmap(firstimg);
			iv2.setImageBitmap(secondimg);
			iv3.setImageBitmap(thirdimg);
			iv4.setImageBitmap(fourthimg);
			iv5.setImageBitmap(fifthimg);
			iv6.setImageBitmap(sixthimg);

		} else {

			if (firstimg != null) {

				iv1.setImageBitmap(firstimg);
			}

			if (firstimg == null) {

				// The plus button is set as a background, so a later setImageBitmap draws the pick
				// over it without removing it.
				iv1.setBackgroundResource(R.drawable.plus_button);
			}

			if (secondimg != null) {

				iv2.setImageBitmap(secondimg);
			}

			if (secondimg == null) {

				iv2.setBackgroundResource(R.drawable.plus_button);
			}

			if (thirdimg != null) {

				iv3.setImageBitmap(thirdimg);

			}

			if (thirdimg == null) {

				iv3.setBackgroundResource(R.drawable.plus_button);
			}

			if (fourthimg != null) {

				iv4.setImageBitmap(fourthimg);

			}

			if (fourthimg == null) {

				iv4.setBackgroundResource(R.drawable.plus_button);
			}
			if (fifthimg != null) {

				iv5.setImageBitmap(fifthimg);

			}
			if (fifthimg == null) {

				iv5.setBackgroundResource(R.drawable.plus_button);
			}

			if (sixthimg != null) {

				iv6.setImageBitmap(sixthimg);
			}

			if (sixthimg == null) {

				iv6.setBackgroundResource(R.drawable.plus_button);
			}
		}

		
		// Each slot opens the same gallery pick, and only the request code differs, which is how
		// the result finds its slot.
		iv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY1);

			}
		});

		iv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY2);

			}
		});

		iv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY3);

			}
		});

		iv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY4);

			}

		});

		iv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY5);
			}
		});

		iv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, PICK_FROM_GALLERY6);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A result is used only when the code matches, the pick was not cancelled and an Intent
		// came back; otherwise the slot keeps what it shows.
		if ((requestCode == PICK_FROM_GALLERY1) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		if ((requestCode == PICK_FROM_GALLERY2) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage2(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		if ((requestCode == PICK_FROM_GALLERY3) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage3(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		if ((requestCode == PICK_FROM_GALLERY4) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage4(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		if ((requestCode == PICK_FROM_GALLERY5) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage5(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		if ((requestCode == PICK_FROM_GALLERY6) && (resultCode == Activity.RESULT_OK) && (data != null)) {

			try {

				galleryImage6(resultCode, data);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}



	}

	
  /**
   * Turns a gallery result into slot 1's image: the content Uri is resolved to a file path, and
   * the file is decoded, shown in iv1, kept in img1 and written to magic/image1.jpg. galleryImage2
   * to galleryImage6 do the same for their own slot, field and file.
   */
  public void galleryImage(int resultCode, Intent data) throws IOException {
    
	  // selectedImage is shared by all six methods and holds the last pick's Uri.
	  selectedImage = data.getData();
    
	  String path = getRealPathFromURI(selectedImage);
	  
      BitmapFactory.Options options = new BitmapFactory.Options();
        
      // Decodes at half the width and height, a quarter of the pixels: a 4000x3000 photo comes out
      // as 2000x1500, which keeps memory use down.
      options.inSampleSize = 2;
       
      // decodeFile gives null when the path is null or the file is not a decodable image. Such a
      // pick is ignored, and the slot keeps what it already shows.
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img1 = picked;
   
       iv1.setImageBitmap(img1);
    
       
       // The save comes after img1 is set because the save method compresses the img1 field, not
       // its argument. If the save fails, img1 is reset to null even though iv1 still shows the
       // pick.
       saveToExternalStorage1(img1);

  }
  


  /**
   * Slot 2 version of galleryImage, using img2, iv2 and image2.jpg.
   */
  public void galleryImage2(int resultCode, Intent data) throws IOException {
	    
	  selectedImage = data.getData();
	    
	  String path = getRealPathFromURI(selectedImage);
	
      BitmapFactory.Options options = new BitmapFactory.Options();
       
      options.inSampleSize = 2;
       
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img2 = picked;
   
      iv2.setImageBitmap(img2);
    
      // As with slot 1, saveToExternalStorage2 reads img2, so the assignment above must come
      // first.
      saveToExternalStorage2(img2);

  }
  
  public void galleryImage3(int resultCode, Intent data) throws IOException {
	    
	  selectedImage = data.getData();
	    
	  String path = getRealPathFromURI(selectedImage);

      BitmapFactory.Options options = new BitmapFactory.Options();
       
      options.inSampleSize = 2;
       
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img3 = picked;
   
      iv3.setImageBitmap(img3);
        
      saveToExternalStorage3(img3);

  }
  
  
  public void galleryImage4(int resultCode, Intent data) throws IOException {
	    
	  selectedImage = data.getData();
	    
	  String path = getRealPathFromURI(selectedImage);

      BitmapFactory.Options options = new BitmapFactory.Options();
       
      options.inSampleSize = 2;
       
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img4 = picked;
   
      iv4.setImageBitmap(img4);
     
      saveToExternalStorage4(img4);
  }
  
  public void galleryImage5(int resultCode, Intent data) throws IOException {
	    
	  selectedImage = data.getData();
	    
	  String path = getRealPathFromURI(selectedImage);

      BitmapFactory.Options options = new BitmapFactory.Options();
       
      options.inSampleSize = 2;
       
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img5 = picked;
   
      iv5.setImageBitmap(img5);
    
      saveToExternalStorage5(img5);
  }
  
  public void galleryImage6(int resultCode, Intent data) throws IOException {
	    
	  selectedImage = data.getData();
	    
	  String path = getRealPathFromURI(selectedImage);

      BitmapFactory.Options options = new BitmapFactory.Options();
       
      options.inSampleSize = 2;
       
      Bitmap picked = BitmapFactory.decodeFile(path, options);
      if (picked == null) {
        return;
      }
      img6 = picked;
   
      iv6.setImageBitmap(img6);
     
      saveToExternalStorage6(img6);

  }


	/**
	 * Returns a file path for a gallery Uri by asking the content resolver for all columns and
	 * reading DATA from the first row; the cursor is closed before returning. If the resolver
	 * gives no cursor, the Uri's own path part is returned as it is.
	 */
	public String getRealPathFromURI(Uri contentURI) {
		Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
		if (cursor == null) {
			return contentURI.getPath();
		} else {
			boolean hasRow = cursor.moveToFirst();
			// DATA holds the file system path of the image. With no row or no DATA column the path
			// is null.
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String path = (hasRow && (idx != -1)) ? cursor.getString(idx) : null;
			cursor.close();
			return path;
		}
	}
	

	/**
	 * Writes slot 1's image as a JPEG at quality 100 to magic/image1.jpg on external storage,
	 * creating the folder if needed. The file is fully rewritten on each save because
	 * FileOutputStream opens it from the start. The other five save methods differ only in their
	 * field and file name.
	 */
	private void saveToExternalStorage1(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			// If the folder cannot be made, creating the file below throws IOException, which the
			// catch handles.
			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image1.jpg");

			// An existing image1.jpg makes this return false, and the stream below then overwrites
			// it.
			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			// Not saved, so this slot does not count as picked.
			img1 = null;
		}

	}

	private void saveToExternalStorage2(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img2.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image2.jpg");

			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			// Same rule as slot 1: an unsaved pick does not count toward proceed unless secondimg
			// was loaded at start.
			img2 = null;
		}

	}

	private void saveToExternalStorage3(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img3.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image3.jpg");

			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			img3 = null;
		}

	}

	private void saveToExternalStorage4(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img4.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image4.jpg");

			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			img4 = null;
		}

	}

	private void saveToExternalStorage5(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img5.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image5.jpg");

			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			img5 = null;
		}

	}

	private void saveToExternalStorage6(Bitmap bitmapImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img6.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sdcard = Environment.getExternalStorageDirectory();

		File dir = new File(sdcard.getAbsolutePath() + "/magic/");

		try {

			if (!dir.exists()) {

				dir.mkdirs();
			}

			file = new File(dir, "image6.jpg");

			file.createNewFile();

			FileOutputStream fo = new FileOutputStream(file);

			fo.write(bytes.toByteArray());

			fo.close();

		}

		catch (IOException e) {

			e.printStackTrace();
			img6 = null;
		}

	}
	
	
	/**
	 * super finishes this screen, and the new Intent then brings MenuActivity forward. With
	 * CLEAR_TOP and SINGLE_TOP, an instance already in the task is reused and everything above it
	 * is closed.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
