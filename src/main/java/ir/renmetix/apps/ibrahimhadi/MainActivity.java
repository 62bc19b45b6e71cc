/*
 * Home screen whose buttons open the app's sections. Most buttons start NewsListActivity with a
 * Type code from Generals, and one opens the life-story list. Others show an about dialog, a
 * prefilled SMS, a Telegram link, or a form that posts a new item to the server. Each time the
 * screen starts it calls SessionSet and schedules the repeating Alarm broadcast that polls for
 * news. Listeners are set up once in onCreate and read their views through the fields or the final
 * locals captured there.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.renmetix.apps.ibrahimhadi.Utils.SessionSet;
import ir.renmetix.apps.ibrahimhadi.Utils.jalaliDate;
import ir.renmetix.apps.ibrahimhadi.network.ServerTransferData;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {

    private Button buttonZendegi,buttonNews,buttonLabkhand,buttonAlbum,bAbout,bSabtenam,bSrooz,bBoostan,bMulti,bTel,bAdd;
    private Animation slide_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        // The layout ids do not follow the button order: button opens the life story, button2
        // news, button4 the album, button5 Labkhand, button10 Telegram and button12 the add form.
        buttonZendegi = (Button) findViewById(R.id.button);
        buttonLabkhand = (Button) findViewById(R.id.button5);
        buttonAlbum = (Button) findViewById(R.id.button4);
        bTel= (Button) findViewById(R.id.button10);
        bAdd= (Button) findViewById(R.id.button12);
        buttonZendegi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other sections, this one passes no Type extra; it goes to the title
                // grid read from fehrest.txt.
                Intent intent=new Intent(MainActivity.this, Activity_Zendeginame_List.class);
                startActivity(intent);
            }
        });
        buttonNews = (Button) findViewById(R.id.button2);
        buttonNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                    // The Type extra is an int code from Generals, here News, which is 0; the
                    // other section buttons differ only in this value.
                    intent.putExtra("Type", Generals.News);
                    startActivity(intent);
                }
        });
        buttonAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                intent.putExtra("Type", Generals.Album);
                startActivity(intent);
            }
        });
        buttonLabkhand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                intent.putExtra("Type", Generals.Labkhand);
                startActivity(intent);
            }
        });
        bAbout= (Button) findViewById(R.id.button3);
        bSabtenam= (Button) findViewById(R.id.button7);

        bSrooz=(Button) findViewById(R.id.button8);
        bBoostan=(Button) findViewById(R.id.button9);
        bMulti=(Button) findViewById(R.id.button11);
        bMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                intent.putExtra("Type", Generals.Multimedia);
                startActivity(intent);
            }
        });
        bAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The about dialog has no title bar and shows the aboutus_text string in the font
                // at Generals.FONT_PATH.
                final Dialog dialog = new Dialog(MainActivity.this,R.style.Base_Theme_AppCompat_Light_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog);
                TextView textView= dialog.findViewById(R.id.textView);
                textView.setText(R.string.aboutus_text);
                textView.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), Generals.FONT_PATH));
                dialog.show();
            }
        });
        bSabtenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the mms-sms type opens the messaging app with the address and
                // body filled in; nothing is sent until the user sends it.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", "5550100");
                smsIntent.putExtra("sms_body","نام و نام خانوادگی");
                startActivity(smsIntent);

            }
        });
        bSrooz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                intent.putExtra("Type", Generals.SRuz);
                startActivity(intent);
            }
        });
        bBoostan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, NewsListActivity.class);
                intent.putExtra("Type", Generals.Boostan);
                startActivity(intent);
            }
        });
        bTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened by whatever installed app handles the URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/examplechannel")));

            }
        });
        bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add form is built fresh on every click, so its fields always start empty.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add);
                // The four text fields are, in order, title, explanation, thumbnail and image,
                // matching the JSON keys Title, Exp, thumb and img.
                final EditText etTitle= dialog.findViewById(R.id.editText);
                final EditText etExp= dialog.findViewById(R.id.editText2);
                final EditText imgThumb= dialog.findViewById(R.id.editText3);
                final EditText img= dialog.findViewById(R.id.editText4);
                Button button= dialog.findViewById(R.id.button13);
                final Spinner spinner = dialog.findViewById(R.id.spinner);
                // The spinner shows six fixed labels. The label text itself, not an int from
                // Generals, is what the form sends as Type.
                String[] items = new String[]{"اطلاعیه", "بوستان کتاب","اشعار","آلبوم", "دلنوشته", "چندرسانه"};
                ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this,
                        android.R.layout.simple_spinner_item,
                        items);
                adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                spinner.setAdapter(adapter);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new ServerTransferData is made for each submit, so every press is a
                        // separate request with its own callbacks.
                        final ServerTransferData serverTransferData=new ServerTransferData(MainActivity.this,"","صبر کنید",true);
                        serverTransferData.setServerUrl(Generals.ServerUrl+"/ibrahimhadi/add.php");
                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("Title",etTitle.getText().toString());
                            jsonObject.put("Exp",etExp.getText().toString());
                            jsonObject.put("thumb",imgThumb.getText().toString());
                            jsonObject.put("img",img.getText().toString());
                            // getDeviceId needs the READ_PHONE_STATE permission at run time; its
                            // result is sent under the key tk.
                            jsonObject.put("tk",((TelephonyManager)MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
                            jsonObject.put("Type",spinner.getSelectedItem());
                            jsonObject.put("Date",new jalaliDate().getCurrentShamsidate());

                            // The whole form travels as one JSON string set as the request data.
                            serverTransferData.setData(jsonObject.toString());
                            serverTransferData.setStepsWork(new ServerTransferData.DataTransfer() {
                                @Override
                                public void doInPreExecute() {

                                }

                                @Override
                                public void doInBackground(String result) {

                                }

                                @Override
                                public void doInPostExecute(String result) {
                                    // Whatever the server returns is shown as a long toast, and
                                    // the dialog closes on any reply.
                                    dialog.dismiss();
                                    Toast.makeText(MainActivity.this,result, Toast.LENGTH_LONG).show();
                                }
                            });
                            serverTransferData.execute();
                        } catch (JSONException e) {
                            // If building the JSON fails, execute is never reached, so no request
                            // is sent and the dialog stays open.
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionSet.SetSession(this);
        // This runs on every start, not only the first, so the schedule is set again each time the
        // screen becomes visible.
        AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
        Intent i=new Intent(MainActivity.this, Alarm.class);
        // Request code 0 and an equal intent yield the same PendingIntent each time, so
        // setRepeating replaces the earlier schedule rather than adding a second alarm.
        PendingIntent pi=PendingIntent.getBroadcast(this, 0, i, 0);
        // ELAPSED_REALTIME does not wake a sleeping device. The first broadcast is due at once and
        // then every 1000*60 = 60,000 ms, one minute.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 1000*60, pi);
    }
}
