/*
 * Collects the manufacturer and model, the package name, the TelephonyManager device id, the app
 * version name and code, and the SDK level into one JSON object. It sends that object through
 * ServerTransferData to a fixed session URL. All callbacks are empty, so the reply is never read.
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import ir.renmetix.apps.ibrahimhadi.network.ServerTransferData;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionSet
{
	public static void SetSession(Context context)
	{
		TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String DeviceName = Build.MANUFACTURER + " " + Build.MODEL;
		String PackageName = context.getPackageName();
		String IMEI = tManager.getDeviceId();
		// If the package lookup fails, these defaults stay. org.json's put with a null value
		// removes the key, so VersionName is then left out and VersionNumber is sent as 0.
		String VersionName = null;
		int VersionNumber = 0;
		int AndroidVersion = android.os.Build.VERSION.SDK_INT;
		try
		{
			VersionName = context.getPackageManager().getPackageInfo(PackageName, 0).versionName;
			VersionNumber = context.getPackageManager().getPackageInfo(PackageName, 0).versionCode;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("DeviceName", DeviceName);
			jsonObject.put("PackageName", PackageName);
			jsonObject.put("IMEI", IMEI);
			jsonObject.put("VersionName", VersionName);
			jsonObject.put("VersionNumber", VersionNumber);
			jsonObject.put("AndroidVersion", AndroidVersion);
			// The URL, body and callbacks are all set on the transfer object before execute()
			// starts it.
			ServerTransferData serverTransferData = new ServerTransferData();
			serverTransferData.setServerUrl("http://apps.example/webservice/apps/AppsSession.php");
			serverTransferData.setData(jsonObject.toString());
			// With empty callbacks, neither the result nor any failure of the upload reaches the
			// rest of the app.
			serverTransferData.setStepsWork(new ServerTransferData.DataTransfer()
			{
				@Override
				public void doInPreExecute()
				{

				}

				@Override
				public void doInPostExecute(String result)
				{

				}

				@Override
				public void doInBackground(String result)
				{

				}
			});
			serverTransferData.execute();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}


	}
}
