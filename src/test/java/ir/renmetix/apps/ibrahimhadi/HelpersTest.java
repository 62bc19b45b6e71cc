/*
 * Checks the helpers without the network: ArabicNormalizer's letter folding, SharedPrefTool
 * writing through to the sp preferences file, and DBHelper's row, column and field checks on the
 * news table, including that onUpgrade removes stored rows.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import ir.renmetix.apps.ibrahimhadi.DBs.DBHelper;
import ir.renmetix.apps.ibrahimhadi.Utils.ArabicNormalizer;
import ir.renmetix.apps.ibrahimhadi.Utils.SharedPrefTool;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpersTest extends AppTest
{
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void normalizeStripsMarksAndFoldsLetterVariants()
	{
		// Harakat and the kashida are removed, and alef with hamza below becomes plain alef.
		assertEquals("ابراهيم", ArabicNormalizer.Normalize("إِبْرَاهِيـم"));
		assertEquals("اوه", ArabicNormalizer.Normalize("آؤة\u06D6"));
	}

	@Test
	public void sharedPrefToolKeepsValuesInTheSpFile()
	{
		SharedPrefTool.putStringValue(context, "name", "هادی");
		SharedPrefTool.putIntValue(context, "count", 3);
		SharedPrefTool.putBooleanValue(context, "flag", true);
		assertEquals("هادی", SharedPrefTool.getStringValue(context, "name", ""));
		assertEquals(3, SharedPrefTool.getIntValue(context, "count", 0));
		assertTrue(SharedPrefTool.getBooleanValue(context, "flag", false));
		// An absent key gives back the default passed in.
		assertEquals(5, SharedPrefTool.getIntValue(context, "missing", 5));
		// Reading the sp file directly shows SharedPrefTool writes to that file; mode 0 is
		// MODE_PRIVATE.
		assertEquals(3, context.getSharedPreferences("sp", 0).getInt("count", 0));
	}

	@Test
	public void dbHelperChecksRowsColumnsAndFields()
	{
		// Both checks are false before any row exists, so they depend on the table's content, not
		// only on its schema.
		assertFalse(DBHelper.CheckColumnsExist(context, "news", "Title"));
		assertFalse(DBHelper.isFieldValid(context, "news", "Title"));
		NewsModel news = new NewsModel();
		news.setNewsId(12);
		news.setTitle("خبر");
		news.setDescription("");
		news.Store(context);
		SQLiteDatabase database = new DBHelper(context).getReadableDatabase();
		// The value is passed as text and matched against NewsId.
		assertTrue(DBHelper.CheckIsDataAlreadyInDBorNot(database, "news", "NewsId", "12"));
		assertFalse(DBHelper.CheckIsDataAlreadyInDBorNot(database, "news", "NewsId", "13"));
		database.close();
		assertTrue(DBHelper.CheckColumnsExist(context, "news", "Title"));
		assertFalse(DBHelper.CheckColumnsExist(context, "news", "Missing"));
		assertTrue(DBHelper.isFieldValid(context, "news", "Title"));
		// Description was stored empty and ImageUrl was never set, so isFieldValid is false for
		// both an empty and an unset field.
		assertFalse(DBHelper.isFieldValid(context, "news", "Description"));
		assertFalse(DBHelper.isFieldValid(context, "news", "ImageUrl"));
		DBHelper helper = new DBHelper(context);
		database = helper.getWritableDatabase();
		// Moving from version 1 to 2 clears the stored news rows.
		helper.onUpgrade(database, 1, 2);
		assertFalse(DBHelper.CheckIsDataAlreadyInDBorNot(database, "news", "NewsId", "12"));
		helper.close();
	}
}
