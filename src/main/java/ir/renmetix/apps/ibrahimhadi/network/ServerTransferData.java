/*
 * Runs one HTTP exchange as an AsyncTask and hands its result to a DataTransfer in three phases:
 * before the request on the UI thread, with the body on the worker thread, and with the same body
 * on the UI thread. The caller sets the URL, the optional data and the steps, then calls execute.
 * Without steps, onPreExecute throws at once. Only the four-argument constructor gives a context,
 * and only then is a ProgressDialog shown and later dismissed around the exchange.
 */
package ir.renmetix.apps.ibrahimhadi.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request on a background thread: POST of the data when it was set, else GET. The reply
 * body, or an empty string when the request fails, is handed to the steps.
 */
public class ServerTransferData extends AsyncTask<Void, Void, String>
{

	/**
	 * doInPreExecute runs on the UI thread before the request starts.
	 */
	public interface DataTransfer
	{
		void doInPreExecute();

		/** Runs on the background thread with the reply. */
		void doInBackground(String result);

		/** Runs on the UI thread with the reply. */
		void doInPostExecute(String result);
	}

	/**
	 * Null with the no-argument constructor, and then no dialog is shown.
	 */
	private Context context;
	private String title;
	private String message;
	private boolean indeterminate;
	private ProgressDialog progressDialog;
	private String serverUrl;
	/**
	 * Null means GET; any non-null string, even an empty one, makes the request a POST.
	 */
	private String data;
	private DataTransfer stepsWork;

	public ServerTransferData()
	{
	}

	/**
	 * Shows a progress dialog from before the request until its reply is handed on.
	 */
	public ServerTransferData(Context context, String title, String message, boolean indeterminate)
	{
		this.context = context;
		this.title = title;
		this.message = message;
		this.indeterminate = indeterminate;
	}

	public void setServerUrl(String serverUrl)
	{
		this.serverUrl = serverUrl;
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public void setStepsWork(DataTransfer stepsWork)
	{
		this.stepsWork = stepsWork;
	}

	@Override
	protected void onPreExecute()
	{
		if(context != null)
		{
			progressDialog = ProgressDialog.show(context, title, message, indeterminate);
		}
		stepsWork.doInPreExecute();
	}

	@Override
	protected String doInBackground(Void... voids)
	{
		String result;
		try
		{
			// A null or malformed serverUrl throws here into the catch below, which gives an empty
			// result.
			HttpURLConnection connection = (HttpURLConnection)new URL(serverUrl).openConnection();
			if(data != null)
			{
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// The body is always labelled as UTF-8 JSON, whatever data holds.
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(data.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			// getInputStream throws for an HTTP error status such as 404, so error replies also
			// end up as an empty result.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while((n = in.read(buffer)) != -1)
			{
				body.write(buffer, 0, n);
			}
			in.close();
			// Decoding only after all bytes are collected keeps a multi-byte UTF-8 character whole
			// when it is split across two 4096-byte reads.
			result = body.toString("UTF-8");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = "";
		}
		// This call sits outside the try, so the step also runs with "" after a failure; an
		// exception it throws leaves the task.
		stepsWork.doInBackground(result);
		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		// Set only when a context was given.
		if(progressDialog != null)
		{
			progressDialog.dismiss();
		}
		stepsWork.doInPostExecute(result);
	}
}
