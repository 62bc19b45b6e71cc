/*
 * Fetches one image from requestUrl on a background thread. Back on the UI thread, it shows the
 * image in the given ImageView, hides the optional progress bar and hands the bitmap to
 * ImageStorage under imagePath. setPb returns this, so it can be chained before execute().
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetImages extends AsyncTask<Object, Object, Object>
{

	private String requestUrl;
	private ImageView view;
	private Bitmap bitmap;
	/**
	 * Optional; while it is null, there is no progress bar to hide.
	 */
	private ProgressBar pb = null;
	private String imagePath;

	public GetImages(String requestUrl, ImageView view, String imagePath)
	{
		this.requestUrl = requestUrl;
		this.view = view;
		this.imagePath = imagePath;
	}

	@Override
	protected Object doInBackground(Object... objects)
	{
		try
		{
			URL url = new URL(requestUrl);
			URLConnection conn = url.openConnection();
			InputStream in = conn.getInputStream();
			// decodeStream gives null for data it cannot decode. Any fetch error is swallowed, so
			// bitmap stays null and onPostExecute skips setImageBitmap.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch(Exception ignored)
		{

		}
		return null;
	}

	@Override
	protected void onPostExecute(Object o)
	{
		// The view is updated and the progress bar hidden only when no stored file at
		// imagePath exists yet.
		if (! ImageStorage.checkifImageExists(imagePath))
		{
			if (pb != null) pb.setVisibility(View.GONE);
			if (bitmap != null) view.setImageBitmap(bitmap);
			ImageStorage.saveToSdCard(bitmap, imagePath);
		}
	}

	public GetImages setPb(ProgressBar pb)
	{
		this.pb = pb;
		return this;
	}

}
