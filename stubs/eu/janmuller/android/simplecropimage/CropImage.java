/*
 * Stand-in for the crop screen of the simple-crop-image library (eu.janmuller.android.simplecropimage),
 * which no registry here serves. Only what Profile uses: it reads the picture at the "image-path1"
 * extra, cuts the largest centred part of the "aspectX":"aspectY" shape, writes it as a JPEG to the
 * file named by the "image-path" extra and returns RESULT_OK with "image-path". It shows no screen;
 * a picture that cannot be read or written returns RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String outPath = request.getStringExtra("image-path");
		Bitmap picture = BitmapFactory.decodeFile(request.getStringExtra("image-path1"));
		if (picture != null && outPath != null) {
			int aspectX = request.getIntExtra("aspectX", 1);
			int aspectY = request.getIntExtra("aspectY", 1);
			int height = Math.min(picture.getHeight(), picture.getWidth() * aspectY / aspectX);
			int width = height * aspectX / aspectY;
			Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
					(picture.getHeight() - height) / 2, width, height);
			try (FileOutputStream output = new FileOutputStream(outPath)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, output);
				setResult(RESULT_OK, new Intent().putExtra("image-path", outPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
