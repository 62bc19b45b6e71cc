/*
 * On any broadcast it receives, it schedules a repeating broadcast to Alarm every 60 seconds,
 * starting immediately.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class StartupAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, Alarm.class);
        // Request code 0 and the same intent give a matching PendingIntent each time, so
        // rescheduling replaces the earlier alarm instead of adding another one.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        // ELAPSED_REALTIME counts time since boot and does not wake the device. 60000 ms is one
        // minute.
        alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60000, pIntent);

    }
}
