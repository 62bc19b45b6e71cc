/*
 * Keeps bitmaps as PNG files at full paths given by the caller: a path names a File, a regular
 * file there counts as stored, and saving first creates any missing parent folders.
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images kept as files at the full paths NewsModel builds under Generals.APP_DIRECTORY.
 */
public class ImageStorage
{

	public static boolean checkifImageExists(String path)
	{
		// isFile is false both when nothing is there and when a folder sits at that path.
		return getImage(path).isFile();
	}

	public static File getImage(String path)
	{
		return new File(path);
	}

	/**
	 * Writes the image at path, making its folders. A null bitmap writes nothing.
	 */
	public static void saveToSdCard(Bitmap bitmap, String path)
	{
		if(bitmap == null)
		{
			return;
		}
		File file = getImage(path);
		// The result of mkdirs is ignored; if the folder can't be made, the stream constructor
		// throws an IOException, which is only printed.
		file.getParentFile().mkdirs();
		try(FileOutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so Android ignores the quality argument of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
