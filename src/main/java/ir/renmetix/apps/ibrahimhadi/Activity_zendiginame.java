/*
 * Displays one text chosen by the integer extra "name", which is looked up as a string resource
 * named "d" followed by that number. Zoom controls change the text size. The size is kept in the
 * shared preferences file "sp" under "tsize", so every text opened here starts at the last size
 * chosen, or 22 on first use.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.ZoomControls;

import java.io.IOException;
import java.io.InputStream;

public class Activity_zendiginame extends Activity{

    InputStream fis;
    StringBuffer fileContent;
    byte[] buffer;
    int n;
    String name;
    float textSize;
    ZoomControls zoomControls;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ViewTreeObserver.OnGlobalLayoutListener lis ;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_zendegi);
        sharedPreferences=getSharedPreferences("sp", MODE_PRIVATE);
        editor=sharedPreferences.edit();
        zoomControls = findViewById(R.id.zoomControls);
        final TextView tv = findViewById(R.id.tv_zendegi);
        Typeface typefaceFaNum = Typeface.createFromAsset(getAssets(),Generals.FONT_TEXT_PATH);
        tv.setTypeface(typefaceFaNum);
        // The later setTypeface call is the one in effect, so the text is shown in the font at
        // Generals.FONT_PATH.
        Typeface typefaceNastaliq = Typeface.createFromAsset(getAssets(),Generals.FONT_PATH);
        tv.setTypeface(typefaceNastaliq);
        textSize=sharedPreferences.getFloat("tsize",22);
        tv.setTextSize(textSize);
        // getExtras must be non-null and hold "name"; for example, the third card of the list
        // sends 3, giving d3.
        name="d"+getIntent().getExtras().getInt("name");
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each tap moves the size by one unit and shows it at once. It stores the size
                // with apply, which writes in the background so the click does not wait on disk.
                textSize++;
                tv.setTextSize(textSize);
                editor.putFloat("tsize",textSize);
                editor.apply();

            }
        });
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                textSize--;
                tv.setTextSize(textSize);
                editor.putFloat("tsize",textSize);
                editor.apply();

            }
        });
        AsyncTask<Void, Void, Void> loadText = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                try {
                    fis = getAssets().open(name);
                } catch (IOException e1) {

                    e1.printStackTrace();
                }
            }
            @Override
            protected Void doInBackground(Void... arg0) {
                fileContent = new StringBuffer("");
                buffer = new byte[4096];
                try {
                    while ((n = fis.read(buffer)) != -1)
                        fileContent.append(new String(buffer, 0, n));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                tv.setText(Html.fromHtml(fileContent.toString()));

            }
        };
        tv.setText(getStringResourceByName(name));
    }
    /**
     * Resolves a resource name at run time. getIdentifier returns 0 when no string resource has
     * that name, and getString then throws Resources.NotFoundException, so every number the list
     * can send needs a matching d string.
     */
    String getStringResourceByName(String aString)
    {
        String packageName = getPackageName();
        int resId = getResources()
                .getIdentifier(aString, "string", packageName);
        return getString(resId);
    }
}
