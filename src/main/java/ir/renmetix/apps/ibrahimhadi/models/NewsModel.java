/*
 * Holds one news item, plus a static in-memory list shared by every instance. AddToList prepends
 * to that list and clear empties it. Store inserts a new row in the news table through DBHelper
 * and keeps SQLite's row id in Id. Update rewrites the row with that Id, so it only reaches a row
 * once Store or setId has set Id. Local image paths are derived from the file name at the end of
 * each image URL.
 */
package ir.renmetix.apps.ibrahimhadi.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ir.renmetix.apps.ibrahimhadi.DBs.DBHelper;
import ir.renmetix.apps.ibrahimhadi.Generals;

import java.util.ArrayList;

public class NewsModel
{

	/**
	 * Being static, this one list is shared across the process. getNewsList returns the list
	 * itself, so changes made by callers act on it directly.
	 */
	private static ArrayList<NewsModel> NewsArray = new ArrayList<>();

	private int Id;
	private int NewsId;
	private int Type;
	private String Title;
	private String Description;
	private String DateTime;
	private boolean Seen = false;
	private int Viewers;
	private String ImageUrl;
	private String ImagePath;
	private String ImageUrlThumb;
	private String ImagePathThumb;

	public static void clear()
	{
		NewsArray.clear();
	}

	public void AddToList()
	{
		if(NewsArray == null)
		{
			NewsArray = new ArrayList<NewsModel>();
		}
		// Inserting at index 0 means that adding A then B gives [B, A].
		NewsArray.add(0, this);
	}

	public static ArrayList<NewsModel> getNewsList()
	{
		return NewsArray;
	}

	public int getId()
	{
		return Id;
	}

	public void setId(int id)
	{
		Id = id;
	}

	public int getNewsId()
	{
		return NewsId;
	}

	public void setNewsId(int newsId)
	{
		NewsId = newsId;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public String getDateTime()
	{
		return DateTime;
	}

	public void setDateTime(String dateTime)
	{
		DateTime = dateTime;
	}

	/**
	 * Takes the last "/"-separated segment of ImageUrl. For example, ".../img/42.jpg" becomes
	 * APP_DIRECTORY + "Images/42.jpg", and the result is cached in ImagePath. A null ImageUrl
	 * throws inside the try and gives "".
	 */
	public String getImagePath()
	{
		try
		{
			String[] segments = ImageUrl.split("\\/");
			ImagePath = Generals.APP_DIRECTORY + "Images/" + segments[segments.length - 1];
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return "";
		}
		return ImagePath;
	}

	/**
	 * Uses the same derivation as getImagePath, so a thumbnail and a full image whose URLs end in
	 * the same file name map to the same local path.
	 */
	public String getImagePathThumb()
	{
		try
		{
			String[] segments = ImageUrlThumb.split("\\/");
			ImagePathThumb = Generals.APP_DIRECTORY + "Images/" + segments[segments.length - 1];
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return "";
		}
		return ImagePathThumb;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl = imageUrl;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public String getImageUrlThumb()
	{
		return ImageUrlThumb;
	}

	public void setImageUrlThumb(String imageUrlThumb)
	{
		ImageUrlThumb = imageUrlThumb;
	}

	public boolean isSeen()
	{
		return Seen;
	}

	public void setSeen(boolean seen)
	{
		Seen = seen;
	}

	/**
	 * Always inserts, so calling it twice stores two rows with the same NewsId.
	 */
	public void Store(Context context)
	{
		DBHelper dbHelper = new DBHelper(context);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("NewsId", NewsId);
		contentValues.put("Title", Title);
		contentValues.put("Description", Description);
		contentValues.put("Seen", (Seen) ? 1 : 0);
		contentValues.put("Viewers", Viewers);
		contentValues.put("DateTime", DateTime);
		contentValues.put("Type", Type);
		contentValues.put("ImageUrl", ImageUrl);
		contentValues.put("ImageUrlThumb", ImageUrlThumb);
		// insert returns the new row id, or -1 on failure, which then becomes Id.
		Id = (int)database.insert("news", null, contentValues);
		database.close();
		dbHelper.close();
	}

	public void Update(Context context)
	{
		DBHelper dbHelper = new DBHelper(context);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("NewsId", NewsId);
		contentValues.put("Title", Title);
		contentValues.put("Description", Description);
		contentValues.put("Seen", (Seen) ? 1 : 0);
		contentValues.put("Viewers", Viewers);
		contentValues.put("Type", Type);
		contentValues.put("DateTime", DateTime);
		contentValues.put("ImageUrl", ImageUrl);
		contentValues.put("ImageUrlThumb", ImageUrlThumb);
		// Matches only on Id. An unset Id stays 0, and AUTOINCREMENT ids start at 1, so no row
		// changes.
		database.update("news", contentValues, "Id=" + Id, null);
		database.close();
		dbHelper.close();
	}

	public int getViewers()
	{
		return Viewers;
	}

	public void setViewers(int viewers)
	{
		Viewers = viewers;
	}

	public int getType()
	{
		return Type;
	}

	public void setType(int type)
	{
		Type = type;
	}
}
