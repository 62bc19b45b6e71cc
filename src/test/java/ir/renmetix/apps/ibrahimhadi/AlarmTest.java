/*
 * Drives the Alarm broadcast receiver against the in-process WebService and checks the
 * notifications and the schedule it produces. broadcast sends an explicit Intent to Alarm and then
 * settles, so the background fetch and its UI-thread follow-up have both finished before anything
 * is asserted. The tests cover a new item being notified exactly once, no notification when the
 * newest item is already stored or the server is down, and the boot broadcast scheduling the
 * repeating alarm.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ir.renmetix.apps.ibrahimhadi.models.NewsModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class AlarmTest extends AppTest
{
	private final Application context = RuntimeEnvironment.getApplication();
	private final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(notificationManager);

	private void broadcast()
	{
		context.sendBroadcast(new Intent(context, Alarm.class));
		// Without settle the fetch would stay queued in the paused executor, and no notification
		// would exist yet.
		settle();
	}

	@Test
	public void newerNewsIsNotifiedOnce() throws Exception
	{
		// The server's first item gets Id 1 and the local table starts empty, so this item is
		// newer than anything stored.
		server.addNews("خبر تازه", "متن", Generals.News, "", "", "1405/09/25");
		broadcast();
		assertEquals(1, notifications.size());
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("خبر تازه", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(NewsListActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Clearing the shown notifications means the next count holds only what the repeated
		// broadcast adds; 0 shows the same item is not notified twice.
		notificationManager.cancelAll();
		broadcast();
		assertEquals(0, notifications.size());
	}

	@Test
	public void nothingIsNotifiedWhenTheNewestIsStoredOrTheServerIsUnreachable() throws Exception
	{
		server.addNews("خبر", "متن", Generals.News, "", "", "1405/09/25");
		NewsModel stored = new NewsModel();
		// NewsId 1 equals the server item's Id, so the newest item counts as already stored.
		stored.setNewsId(1);
		stored.Store(context);
		broadcast();
		assertEquals(0, notifications.size());
		// After stop the proxy still points at the closed port, so this request fails.
		server.stop();
		broadcast();
		assertEquals(0, notifications.size());
	}

	@Test
	public void bootSchedulesTheRepeatingAlarm()
	{
		// An implicit boot broadcast checks that the receiver registered for it schedules Alarm.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		settle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// 60000 ms means the alarm repeats every minute.
		assertEquals(60000, alarm.getIntervalMs());
		assertTrue(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(Alarm.class.getName()));
	}
}
