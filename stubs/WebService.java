/*
 * Stand-in for the app's web service (Generals.ServerUrl and SessionSet's apps address), which
 * can't be had here. It runs in-process on loopback and becomes the JVM's HTTP proxy, so the app's
 * own URLs reach it unchanged. News lives in memory, starting empty.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebService
{
	/** The type labels in the order of MainActivity's spinner: a label's index is its Type. */
	private static final List<String> TYPES = Arrays.asList("اطلاعیه", "بوستان کتاب", "اشعار", "آلبوم", "دلنوشته", "چندرسانه");

	public final List<JSONObject> news = new ArrayList<>();
	public final List<JSONObject> sessions = new ArrayList<>();
	private final File files;
	private final HttpServer server;

	/** Serves the files of the given folder (news images) for any other GET. */
	public WebService(File files) throws IOException
	{
		this.files = files;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops answering; the proxy setting stays, so the app finds the server unreachable. */
	public void stop()
	{
		server.stop(0);
	}

	public synchronized JSONObject addNews(String title, String description, int type, String thumb, String image, String date) throws JSONException
	{
		JSONObject item = new JSONObject().put("Id", news.size() + 1).put("Title", title).put("Description", description)
				.put("Type", type).put("Thumb", thumb).put("Image", image).put("DateTime", date).put("Viewers", 0);
		news.add(item);
		return item;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		try
		{
			if(path.endsWith("/ibrahimhadi/add.php"))
			{
				JSONObject posted = new JSONObject(body);
				JSONObject item = addNews(posted.getString("Title"), posted.getString("Exp"), TYPES.indexOf(posted.getString("Type")),
						posted.getString("thumb"), posted.getString("img"), posted.getString("Date"));
				reply(exchange, 200, ("خبر " + item.getInt("Id") + " ثبت شد").getBytes(StandardCharsets.UTF_8));
			}
			else if(path.endsWith("/ibrahimhadi/getNews.php"))
			{
				reply(exchange, 200, getNews(query).toString().getBytes(StandardCharsets.UTF_8));
			}
			else if(path.endsWith("/apps/AppsSession.php"))
			{
				sessions.add(new JSONObject(body));
				reply(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			}
			else
			{
				File file = new File(files, new File(path).getName());
				if(file.isFile())
				{
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				}
				else
				{
					reply(exchange, 404, new byte[0]);
				}
			}
		}
		catch(JSONException e)
		{
			reply(exchange, 400, e.getMessage().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONArray getNews(String query) throws JSONException
	{
		JSONArray result = new JSONArray();
		if("lastnews".equals(query))
		{
			if(!news.isEmpty())
			{
				result.put(news.get(news.size() - 1));
			}
			return result;
		}
		String[] parameters = query.split("&");
		int value = Integer.parseInt(parameters[0].split("=")[1]);
		if(parameters[0].startsWith("Type="))
		{
			for(JSONObject item : news)
			{
				if(item.getInt("Type") == value)
				{
					result.put(item);
				}
			}
		}
		else if(value >= 1 && value <= news.size())
		{
			JSONObject item = news.get(value - 1);
			// Seen=0 is a device's first view of the item: one more viewer.
			if(query.contains("Seen=0"))
			{
				item.put("Viewers", item.getInt("Viewers") + 1);
			}
			result.put(item);
		}
		return result;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try(OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
