/*
 * Opens or creates the SQLite file "database", which holds one table, news. It also offers static
 * lookups over any table. CheckIsDataAlreadyInDBorNot runs on a database the caller has already
 * opened. CheckColumnsExist and isFieldValid each open their own helper, read at most one row and
 * close everything before returning. An upgrade drops the table and recreates it empty.
 */
package ir.renmetix.apps.ibrahimhadi.DBs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{

	/**
	 * Raising this number makes onUpgrade run on existing installs, which discards every stored
	 * news row.
	 */
	private static int DbVersion = 1;

	private static String DbName = "database";

	/**
	 * Id is assigned by SQLite and is the key NewsModel.Update matches on. NewsId has no
	 * uniqueness constraint, so the same NewsId can be stored twice. Seen holds 1 or 0.
	 */
	private static String TableNews = "CREATE TABLE news (Id INTEGER PRIMARY KEY AUTOINCREMENT, NewsId INTEGER, Type INTEGER, Title TEXT, Description TEXT, Seen INTEGER, DateTime TEXT, Viewers INTEGER, ImageUrl TEXT, ImageUrlThumb TEXT)";

	public DBHelper(final Context context)
	{
		super(context, DbName, null, DbVersion);
	}

	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		db.execSQL(TableNews);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS news");
		onCreate(db);
	}

	/**
	 * Only fieldValue is bound as a parameter, while TableName and dbfield go straight into the
	 * SQL text. The caller keeps ownership of db, which is not closed here. For example, ("news",
	 * "NewsId", "5") gives true when at least one row has NewsId 5.
	 */
	public static boolean CheckIsDataAlreadyInDBorNot(SQLiteDatabase db, String TableName, String dbfield, String fieldValue)
	{
		boolean Status;
		String Query = "Select * from " + TableName + " where " + dbfield + " = ?";
		Cursor cursor = db.rawQuery(Query, new String[]{fieldValue});
		if(cursor.getCount() <= 0)
		{
			cursor.close();
			Status = false;
		}
		else
		{
			cursor.close();
			Status = true;
		}
		return Status;
	}

	/**
	 * An empty table gives false even when the column exists, because the column check runs only
	 * when the cursor has a row.
	 */
	public static boolean CheckColumnsExist(Context context, String TableName, String Field)
	{
		boolean Results = false;
		DBHelper helper = new DBHelper(context);
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT * FROM " + TableName + " LIMIT 1", null);
		if(cursor != null && cursor.getCount() != 0)
		{
			database.close();
			helper.close();
			// getColumnIndex returns -1 when the result set has no column by that name.
			if(cursor.getColumnIndex(Field) != -1)
			{
				Results = true;
			}
			cursor.close();
		}
		else
		{
			database.close();
			if(cursor != null)
			{
				cursor.close();
			}
			helper.close();
		}
		return Results;
	}

	/**
	 * True only when the first row holds a non-null, non-empty value in Field. An empty table, or
	 * any exception during the lookup, gives false.
	 */
	public static boolean isFieldValid(Context context, String TableName, String Field)
	{
		boolean Results = false;
		DBHelper helper = new DBHelper(context);
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = null;
		try
		{
			cursor = database.rawQuery("SELECT * FROM " + TableName + " LIMIT 1", null);
			if(cursor != null && cursor.getCount() != 0)
			{
				// With LIMIT 1 the last row is the only row, so this positions the cursor on the
				// first row.
				cursor.moveToLast();
				// An unknown Field gives index -1, which makes getString throw; the catch below
				// turns that into false.
				if(cursor.getString(cursor.getColumnIndex(Field)) != null && !cursor.getString(cursor.getColumnIndex(Field)).isEmpty())
				{
					cursor.close();
					database.close();
					helper.close();
					Results = true;
				}
				else
				{
					cursor.close();
					database.close();
					helper.close();
				}
			}
			else
			{
				database.close();
				if(cursor != null)
				{
					cursor.close();
				}
				database.close();
				helper.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(cursor != null)
			{
				cursor.close();
			}
			database.close();
			helper.close();
		}
		return Results;
	}
}
