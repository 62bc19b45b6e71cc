/*
 * Checks MainActivity against the WebService server. On start every button has text, one session
 * report reaches the server and a repeating Alarm is scheduled. The about button opens a dialog,
 * and two buttons hand off to SMS and to a channel link. The add-news dialog posts an item
 * carrying today's Shamsi date.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.renmetix.apps.ibrahimhadi.Utils.jalaliDate;

import org.json.JSONObject;

import java.time.LocalDate;

public class MainActivityTest extends AppTest
{
	/**
	 * Every button id on the main screen; AppStart prints the same set.
	 */
	static final int[] BUTTONS = {R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button7,
			R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};

	@Test
	public void startShowsButtonsReportsSessionAndSchedulesAlarm() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// settle lets the session report, sent in the background, reach the server before it is
		// counted.
		settle();
		for(int id : BUTTONS)
		{
			assertFalse(((Button)activity.findViewById(id)).getText().toString().isEmpty());
		}
		assertEquals(1, server.sessions.size());
		// The report carries the application's package name.
		assertEquals("ir.renmetix.apps.ibrahimhadi", server.sessions.get(0).getString("PackageName"));
		AlarmManager alarmManager = (AlarmManager)RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		// One minute, the same interval AlarmTest expects after boot.
		assertEquals(60000, alarm.getIntervalMs());
		assertEquals(Alarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheAboutText()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.button3).performClick();
		// The dialog is found through ShadowDialog, since it is not in the activity's view tree.
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textView);
		assertEquals(activity.getString(R.string.aboutus_text), text.getText().toString());
	}

	@Test
	public void registerAndChannelHandOverToOtherApps()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.button7).performClick();
		// The click only starts an activity; Robolectric records the Intent instead of opening a
		// messaging app.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// Address and body are fixed values that MainActivity puts in the Intent.
		assertEquals("5550100", sms.getStringExtra("address"));
		assertEquals("نام و نام خانوادگی", sms.getStringExtra("sms_body"));
		activity.findViewById(R.id.button10).performClick();
		Intent channel = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, channel.getAction());
		// The channel opens as a plain VIEW of a web link.
		assertEquals("https://telegram.me/examplechannel", channel.getDataString());
	}

	@Test
	public void addNewsPostsTheItemWithTodaysShamsiDate() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.button12).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.editText)).setText("عنوان");
		((EditText)dialog.findViewById(R.id.editText2)).setText("متن");
		((EditText)dialog.findViewById(R.id.editText3)).setText("http://api.example/t.png");
		((EditText)dialog.findViewById(R.id.editText4)).setText("http://api.example/i.png");
		((Spinner)dialog.findViewById(R.id.spinner)).setSelection(Generals.Album);
		dialog.findViewById(R.id.button13).performClick();
		// The post runs as a background task; settle finishes it and also the UI callback that
		// closes the dialog and shows the toast.
		settle();
		// The server starts empty for this test, so the posted item sits at index 0 with Id 1.
		JSONObject item = server.news.get(0);
		assertEquals("عنوان", item.getString("Title"));
		assertEquals(Generals.Album, item.getInt("Type"));
		String date = new jalaliDate().getCurrentShamsidate();
		assertEquals(date, item.getString("DateTime"));
		int year = LocalDate.now().getYear();
		// The Shamsi year trails the Gregorian year by 621 or 622 depending on the time of year:
		// Gregorian 2026 allows 1405 or 1404.
		assertTrue(date, date.matches("(" + (year - 622) + "|" + (year - 621) + ")/(0[1-9]|1[0-2])/[0-3][0-9]"));
		assertFalse(dialog.isShowing());
		// The toast shows the server's reply text, which names the new item's Id, 1.
		assertEquals("خبر 1 ثبت شد", ShadowToast.getTextOfLatestToast());
	}
}
