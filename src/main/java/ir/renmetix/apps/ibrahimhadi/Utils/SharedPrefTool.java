package ir.renmetix.apps.ibrahimhadi.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one private preferences file named "sp", so all callers share one key
 * space. Reading a key with a getter of a different type throws ClassCastException.
 */
public class SharedPrefTool
{

    /*
     *Load String value from Shared Preference
     */
    public static String getStringValue(Context context, String propert, String defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getString(propert, defVal);
    }

    /*
     *Load int value from Shared Preference
     */
    public static int getIntValue(Context context, String propert, int defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getInt(propert, defVal);
    }

    /*
     *Put String value in Shared Preference
     */
    public static void putStringValue(Context context, String propert, String defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Despite its name, defVal is the value stored here, not a default.
        editor.putString(propert, defVal);
        // apply updates the in-memory copy at once and writes to disk later, so an immediate get
        // sees the new value.
        editor.apply();
    }

    /*
     *Put int value in Shared Preference
     */
    public static void putIntValue(Context context, String propert, int defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(propert, defVal);
        editor.apply();
    }

    /*
     *Put boolean value in Shared Preference
     */
    public static void putBooleanValue(Context context, String propert, boolean defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(propert, defVal);
        editor.apply();
    }

    /**
     * Load boolean value from Shared Preference
     */
    public static boolean getBooleanValue(Context context, String propert, boolean defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getBoolean(propert, defVal);
    }
}
