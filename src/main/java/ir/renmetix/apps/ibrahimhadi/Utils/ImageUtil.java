/*
 * Fills an ImageView from the file at path if one is stored there; otherwise it passes url, view
 * and path to a GetImages task and returns without waiting.
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageUtil
{

	/**
	 * Shows the stored file at path when it exists, else downloads it from url with GetImages.
	 */
	public static void getImage(String url, String path, ImageView imageView)
	{
		if(ImageStorage.checkifImageExists(path))
		{
			// decodeFile runs on the calling thread.
			imageView.setImageBitmap(BitmapFactory.decodeFile(path));
		}
		else
		{
			new GetImages(url, imageView, path).execute();
		}
	}
}
