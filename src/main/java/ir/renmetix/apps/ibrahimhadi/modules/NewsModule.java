/*
 * Keeps the local news table in step with the server and reads it back. getNews sends a GET for
 * one Type. On the worker thread it parses the reply and passes each item whose Id is not yet a
 * stored NewsId to NewsModel.Store. On the UI thread it then rebuilds NewsModel's shared list from
 * the table and runs the caller's Runnable. Both getNews and getLastRecord build models through
 * readNews, which maps the columns of the news table onto NewsModel setters. Each step opens its
 * own DBHelper and closes it before it ends.
 */
package ir.renmetix.apps.ibrahimhadi.modules;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.renmetix.apps.ibrahimhadi.DBs.DBHelper;
import ir.renmetix.apps.ibrahimhadi.Generals;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;
import ir.renmetix.apps.ibrahimhadi.network.ServerTransferData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsModule
{

	/**
	 * Asks the server for the news of one Type and stores the items not stored yet. Then, also
	 * when the server is unreachable, refills NewsModel's shared list from the stored rows of that
	 * Type, newest first, and runs onDone.
	 */
	public static void getNews(final Context context, final int Type, final Runnable onDone)
	{
		ServerTransferData serverTransferData = new ServerTransferData();
		// Type goes into the query string as its decimal value: Type 3 gives getNews.php?Type=3.
		serverTransferData.setServerUrl(Generals.ServerUrl + "ibrahimhadi/getNews.php?Type=" + Type);
		serverTransferData.setStepsWork(new ServerTransferData.DataTransfer()
		{
			@Override
			public void doInPreExecute()
			{

			}

			@Override
			public void doInBackground(String result)
			{
				DBHelper dbHelper = new DBHelper(context);
				// The database is only used for the duplicate check; Store gets the context, not
				// this database.
				SQLiteDatabase database = dbHelper.getReadableDatabase();
				try
				{
					// A failed request gives an empty reply. That reply, or any reply that is not
					// an array, throws here, so nothing is stored and the table is read back as it
					// was.
					JSONArray jsonArray = new JSONArray(result);
					for(int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// The server Id is compared as text with the NewsId column. An item
						// already stored is skipped, so its stored Seen value is not overwritten.
						if(DBHelper.CheckIsDataAlreadyInDBorNot(database, "news", "NewsId", jsonObject.getString("Id")))
						{
							continue;
						}
						NewsModel newsModel = new NewsModel();
						// A missing key or a wrong type throws JSONException and ends the loop:
						// items before it stay stored and later ones are skipped.
						newsModel.setNewsId(jsonObject.getInt("Id"));
						// Type comes from the request, not from the item.
						newsModel.setType(Type);
						newsModel.setTitle(jsonObject.getString("Title"));
						newsModel.setDescription(jsonObject.getString("Description"));
						newsModel.setDateTime(jsonObject.getString("DateTime"));
						newsModel.setViewers(jsonObject.getInt("Viewers"));
						newsModel.setImageUrl(jsonObject.getString("Image"));
						newsModel.setImageUrlThumb(jsonObject.getString("Thumb"));
						newsModel.Store(context);
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				// These closes come after the catch, so they run both on success and after a JSON
				// failure.
				database.close();
				dbHelper.close();
			}

			@Override
			public void doInPostExecute(String result)
			{
				// The list is cleared first, so after the call it holds only this Type's rows.
				NewsModel.clear();
				DBHelper dbHelper = new DBHelper(context);
				SQLiteDatabase database = dbHelper.getReadableDatabase();
				// The ascending order is needed because AddToList inserts at the front. NewsIds 1
				// then 3 end up as the list 3, 1.
				Cursor cursor = database.rawQuery("SELECT * FROM news WHERE Type = ? ORDER BY NewsId", new String[]{String.valueOf(Type)});
				while(cursor.moveToNext())
				{
					// AddToList puts each row first, so the highest NewsId ends up on top.
					readNews(cursor).AddToList();
				}
				cursor.close();
				database.close();
				dbHelper.close();
				// onDone runs on the UI thread once the list is built, even when the fetch brought
				// nothing.
				onDone.run();
			}
		});
		serverTransferData.execute();
	}

	/**
	 * The stored news with the highest NewsId, or null when there is none.
	 */
	public static NewsModel getLastRecord(Context context)
	{
		DBHelper dbHelper = new DBHelper(context);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// This covers every Type, since no WHERE clause is given.
		Cursor cursor = database.rawQuery("SELECT * FROM news ORDER BY NewsId DESC LIMIT 1", null);
		// moveToFirst is false on an empty table, which gives null.
		NewsModel newsModel = cursor.moveToFirst() ? readNews(cursor) : null;
		cursor.close();
		database.close();
		dbHelper.close();
		return newsModel;
	}

	/**
	 * Reads the row the cursor already points at, so the cursor must be positioned first.
	 * getColumnIndex returns -1 for a missing column, and the getter then throws.
	 */
	private static NewsModel readNews(Cursor cursor)
	{
		NewsModel newsModel = new NewsModel();
		// Both the table's own Id and the server's NewsId are kept.
		newsModel.setId(cursor.getInt(cursor.getColumnIndex("Id")));
		newsModel.setNewsId(cursor.getInt(cursor.getColumnIndex("NewsId")));
		newsModel.setType(cursor.getInt(cursor.getColumnIndex("Type")));
		newsModel.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
		newsModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
		// Seen is stored as an integer, and only 1 reads as true.
		newsModel.setSeen(cursor.getInt(cursor.getColumnIndex("Seen")) == 1);
		newsModel.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
		newsModel.setViewers(cursor.getInt(cursor.getColumnIndex("Viewers")));
		newsModel.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
		newsModel.setImageUrlThumb(cursor.getString(cursor.getColumnIndex("ImageUrlThumb")));
		return newsModel;
	}
}
