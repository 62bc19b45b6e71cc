/*
 * End-to-end checks of the news feature. The six category buttons start NewsListActivity with
 * their own Type. The list shows one Type's items newest first with thumbnails, and still shows
 * them from the table when the server is down. A tap opens NewsActivity, marks the item seen and
 * counts one viewer. The news and RSS adapters render their rows as expected. Images are PNGs
 * written into the test folder, which WebService serves for any path it does not otherwise handle.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ir.renmetix.apps.ibrahimhadi.Adapters.NewsAdapter;
import ir.renmetix.apps.ibrahimhadi.Adapters.RSSAdapter;
import ir.renmetix.apps.ibrahimhadi.Utils.ImageStorage;
import ir.renmetix.apps.ibrahimhadi.models.NewsModel;
import ir.renmetix.apps.ibrahimhadi.models.RSSModel;
import ir.renmetix.apps.ibrahimhadi.modules.NewsModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class NewsTest extends AppTest
{
	/** Puts a small PNG on the server and returns its URL. */
	private String image(String name) throws Exception
	{
		// A tiny solid image is enough; any decodable PNG gives a non-null drawable.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try(FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name)))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Requests reach WebService through the JVM proxy, so this host need not exist; only the
		// last path segment picks the file.
		return "http://api.example/files/" + name;
	}

	private RecyclerView openList(Intent intent)
	{
		NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
		// The first settle finishes the getNews fetch and the refill of the list. layout then
		// binds rows, which may start image loads, and the second settle finishes those before
		// drawables are checked.
		settle();
		RecyclerView recyclerView = list.findViewById(R.id.recycler_view1);
		layout(recyclerView);
		settle();
		return recyclerView;
	}

	private static String text(View row, int id)
	{
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachButtonListsItsTypeNewestFirstAndStoredItemsShowOffline() throws Exception
	{
		String thumb = image("list-thumb.png");
		// These get Ids 1, 2 and 3, with the Album item between the two News items.
		server.addNews("خبر یک", "متن", Generals.News, thumb, thumb, "1405/09/20");
		server.addNews("عکس", "متن", Generals.Album, thumb, thumb, "1405/09/21");
		server.addNews("خبر دو", "متن", Generals.News, thumb, thumb, "1405/09/22");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Buttons and types share one order, pairing each button with the Type its Intent must
		// carry.
		int[] buttons = {R.id.button2, R.id.button9, R.id.button5, R.id.button4, R.id.button8, R.id.button11};
		int[] types = {Generals.News, Generals.Boostan, Generals.Labkhand, Generals.Album, Generals.SRuz, Generals.Multimedia};
		Intent news = null;
		for(int i = 0; i < buttons.length; i++)
		{
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(types[i], intent.getIntExtra("Type", -1));
			// Keeps the Intent from the first button, News, to open the list later.
			news = i == 0 ? intent : news;
		}
		RecyclerView recyclerView = openList(news);
		// Only the two News items show; the Album item is filtered out by Type.
		assertEquals(2, recyclerView.getChildCount());
		// The highest Id comes first, so the later News item tops the list.
		assertEquals("خبر دو", text(recyclerView.getChildAt(0), R.id.textView43));
		assertEquals("1405/09/22 - 2", text(recyclerView.getChildAt(0), R.id.textView44));
		assertEquals("خبر یک", text(recyclerView.getChildAt(1), R.id.textView43));
		// A non-null drawable shows the thumbnail was fetched and set during the second settle.
		assertNotNull(((ImageView)recyclerView.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
		server.stop();
		// With the server stopped, the list is rebuilt from the rows stored on the first opening.
		recyclerView = openList(news);
		assertEquals(2, recyclerView.getChildCount());
		assertEquals("خبر دو", text(recyclerView.getChildAt(0), R.id.textView43));
	}

	@Test
	public void tapOpensTheItemMarksItSeenAndReportsIt() throws Exception
	{
		String picture = image("item-picture.png");
		// The description holds HTML to check that tags are removed for display.
		server.addNews("خبر", "<p>متن <b>خبر</b></p>", Generals.News, picture, picture, "1405/09/25");
		RecyclerView recyclerView = openList(new Intent().putExtra("Type", Generals.News));
		recyclerView.getChildAt(0).performClick();
		// The list's context is the NewsListActivity that started NewsActivity.
		Intent intent = shadowOf((android.app.Activity)recyclerView.getContext()).getNextStartedActivity();
		NewsActivity item = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		settle();
		assertEquals("خبر", ((TextView)item.findViewById(R.id.textView5)).getText().toString());
		// trim drops the trailing newlines the paragraph leaves once the HTML is converted.
		assertEquals("متن خبر", ((TextView)item.findViewById(R.id.textView6)).getText().toString().trim());
		assertNotNull(((ImageView)item.findViewById(R.id.imageView2)).getDrawable());
		// The only stored item is also the newest one, so getLastRecord reads its Seen value.
		assertTrue(NewsModule.getLastRecord(item).isSeen());
		// 1 shows the opening reported exactly one view to the server.
		assertEquals(1, server.news.get(0).getInt("Viewers"));
		// The full image was saved at the model's image path while the item was shown.
		assertTrue(ImageStorage.checkifImageExists(NewsModel.getNewsList().get(0).getImagePath()));
		server.stop();
		item = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		// The server no longer answers, so this image must come from the saved file.
		assertNotNull(((ImageView)item.findViewById(R.id.imageView2)).getDrawable());
	}

	@Test
	public void adaptersShowNewsBoldUntilSeenAndRssWithoutTags()
	{
		NewsModel unseen = new NewsModel();
		unseen.setTitle("تازه");
		unseen.setNewsId(7);
		unseen.setDateTime("1405/09/25");
		NewsModel seen = new NewsModel();
		seen.setTitle("دیده");
		seen.setSeen(true);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// getView takes position, convertView and parent, as a ListView adapter does.
		NewsAdapter newsAdapter = new NewsAdapter(parent.getContext(), new ArrayList<>(Arrays.asList(unseen, seen)));
		View row = newsAdapter.getView(0, null, parent);
		TextView title = row.findViewById(R.id.textView3);
		// Unseen items are shown bold.
		assertTrue(title.getTypeface().isBold());
		// The second line joins the NewsId and the date.
		assertEquals("کد خبر: 7, 1405/09/25", text(row, R.id.textView4));
		// Passing the same row back as convertView checks that binding a seen item resets the bold
		// style left by the previous item.
		newsAdapter.getView(1, row, parent);
		assertEquals("دیده", title.getText().toString());
		// Either no typeface or a non-bold one counts as regular.
		assertTrue(title.getTypeface() == null || !title.getTypeface().isBold());

		RSSModel rss = new RSSModel();
		rss.setTitle("عنوان");
		rss.setDescription("<p>سلام <b>دنیا</b></p>");
		row = new RSSAdapter(parent.getContext(), new ArrayList<>(Arrays.asList(rss))).getView(0, null, parent);
		assertEquals("عنوان", text(row, R.id.textView2));
		// Tags are stripped; trim drops the blank lines the paragraph leaves.
		assertEquals("سلام دنیا", text(row, R.id.textView7).trim());
	}
}
