/*
 * Runs on each broadcast to this receiver, which MainActivity schedules once a minute, and checks
 * the server for the latest news. The first element of the reply is compared with the last record
 * NewsModule keeps on the device. If it is newer and not yet announced, a notification that opens
 * NewsListActivity is posted. Announced Ids are remembered in the "sp" preferences as notified_id_
 * plus the Id, so the same item is notified at most once even though the check repeats.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;

import ir.renmetix.apps.ibrahimhadi.modules.NewsModule;
import ir.renmetix.apps.ibrahimhadi.network.ServerTransferData;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NewApi") public class Alarm extends BroadcastReceiver {
@SuppressLint("NewApi") @Override
    public void onReceive(final Context context, final Intent intent) {



        final SharedPreferences sp=context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor=sp.edit();
        final ServerTransferData std = new ServerTransferData();
        std.setServerUrl(Generals.ServerUrl+"ibrahimhadi/getNews.php?lastnews");
        // Only doInPostExecute does work; it receives the server reply as JSON array text, and the
        // first element is treated as the latest item.
        std.setStepsWork(new ServerTransferData.DataTransfer() {
            @Override
            public void doInPreExecute() {

            }

            @Override
            public void doInBackground(String result) {

            }

            @Override
            public void doInPostExecute(String result) {
                try {
                    JSONArray array=new JSONArray(result);
                    // With no stored record the comparison Id is 0, so any Id other than 0 from
                    // the server counts as new.
                    int id=((NewsModule.getLastRecord(context)==null)?0:NewsModule.getLastRecord(context).getNewsId());
                    // Both conditions must hold. For example, a reply Id of 57 with a stored Id of
                    // 56 and no notified_id_57 flag posts once; on the next tick the flag is true
                    // and nothing is shown, even if the stored record is still 56.
                    if(id!=array.getJSONObject(0).getInt("Id") && (!sp.getBoolean("notified_id_"+array.getJSONObject(0).getInt("Id"),false)))
                    {
                        Intent notificationIntent = new Intent(context,
                                NewsListActivity.class);
                        PendingIntent contentIntent = PendingIntent.getActivity(
                                context, 1, notificationIntent,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        NotificationManager nm = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        Resources res=context.getResources();

                        Notification.Builder builder =new Notification.Builder(context);
                        builder
                                .setContentIntent(contentIntent)
                                .setSmallIcon(R.drawable.logo1)
                                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.logo1))
                                .setTicker("خبر جدید")
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setContentTitle(array.getJSONObject(0).getString("Title"))
                                .setContentText(Html
                                        .fromHtml(array.getJSONObject(0).getString("Description")));

                        Notification n = builder.build();

                        // A fixed notification id of 1 means a newer item replaces the earlier
                        // notification instead of adding another.
                        nm.notify(1, n);
                        editor.putBoolean("notified_id_"+array.getJSONObject(0).getInt("Id"),true);
                        // commit stores the flag synchronously, before the sound is attempted.
                        editor.commit();
                        try {
                            AudioManager am = (AudioManager) context
                                    .getSystemService(Context.AUDIO_SERVICE);
                            // The sound plays only in normal ringer mode; silent and vibrate modes
                            // get the notification without it.
                            switch (am.getRingerMode()) {
                                case AudioManager.RINGER_MODE_NORMAL:
                                    Uri notification = RingtoneManager
                                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    Ringtone r = RingtoneManager.getRingtone(context,
                                            notification);
                                    r.play();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not an array, is empty, or lacks Id, Title or Description
                    // ends up here, and no notification is posted.
                    e.printStackTrace();
                }
            }
        });
        std.execute();
    }
}
