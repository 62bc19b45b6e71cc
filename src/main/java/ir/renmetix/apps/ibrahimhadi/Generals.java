/*
 * Shared constants: font asset paths, the server base URL, the app folder on external storage, and
 * the Type codes MainActivity passes to NewsListActivity.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.os.Environment;

public class Generals
{
    public static final String FONT_PATH="fonts/DroidNaskh.ttf";
    //Types
    public static int News=0,Boostan=1,Labkhand=2,Album=3,SRuz=4,Multimedia=5;
    public static String APP_DIRECTORY= Environment.getExternalStorageDirectory().getAbsolutePath()+"/ابراهیم هادی/";
    public static String ServerUrl= "http://api.example/webservice/" ;
    public static String FONT_TEXT_PATH ="fonts/yaqut.ttf";

}
