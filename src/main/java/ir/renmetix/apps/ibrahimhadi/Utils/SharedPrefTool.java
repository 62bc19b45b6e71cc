/*
 * Static wrappers that read and write typed values in a single private SharedPreferences file
 * named "sp". Every method opens that same file, so all keys share one namespace across types.
 * Reading a key with a different type than it was written with makes SharedPreferences throw
 * ClassCastException. Readers return defVal when the key is absent.
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefTool
{

    /*
     *Load String value from Shared Preference
     */
    public static String getStringValue(Context context, String key, String defVal)
    {
        // The file name must be the same in every method, or values written by one method are
        // invisible to the others.
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getString(key, defVal);
    }

    /*
     *Load int value from Shared Preference
     */
    public static int getIntValue(Context context, String key, int defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getInt(key, defVal);
    }

    /*
     *Put String value in Shared Preference
     */
    public static void putStringValue(Context context, String key, String value)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() updates the in-memory map at once, so an immediate read sees the value, but it
        // writes to disk asynchronously.
        editor.apply();
    }

    /*
     *Put int value in Shared Preference
     */
    public static void putIntValue(Context context, String key, int value)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // Same apply() behaviour as for strings: visible at once, written to disk later.
        editor.apply();
    }

    /*
     *Put boolean value in Shared Preference
     */
    public static void putBooleanValue(Context context, String key, boolean value)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Load boolean value from Shared Preference
     */
    public static boolean getBooleanValue(Context context, String key, boolean defVal)
    {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defVal);
    }
}
