/*
 * Checks the biography screens. MainActivity's first button opens the chapter list, which shows
 * three chapters, and tapping one opens that chapter's text. The zoom controls change the text
 * size and the size is remembered. Each started activity is rebuilt from the Intent the shadow
 * recorded, because Robolectric does not launch it by itself.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ZoomControls;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BiographyTest extends AppTest
{
	@Test
	public void contentsListChaptersAndTapOpensThatChapter()
	{
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.button).performClick();
		Activity_Zendeginame_List list = Robolectric.buildActivity(Activity_Zendeginame_List.class, shadowOf(main).getNextStartedActivity()).setup().get();
		RecyclerView recyclerView = list.findViewById(R.id.recycler_view2);
		// Without a measured size the RecyclerView lays out no rows and getChildCount is 0.
		layout(recyclerView);
		assertEquals(3, recyclerView.getChildCount());
		// Index 1 is the second chapter, whose text is the d2 string.
		assertEquals("فصل دو", ((TextView)recyclerView.getChildAt(1).findViewById(R.id.textView45)).getText().toString());
		recyclerView.getChildAt(1).performClick();
		Activity_zendiginame chapter = Robolectric.buildActivity(Activity_zendiginame.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(chapter.getString(R.string.d2), ((TextView)chapter.findViewById(R.id.tv_zendegi)).getText().toString());
	}

	@Test
	public void zoomChangesTextSizeAndTheNextOpeningKeepsIt()
	{
		// The name extra carries the chapter to show.
		Intent intent = new Intent().putExtra("name", 1);
		Activity_zendiginame chapter = Robolectric.buildActivity(Activity_zendiginame.class, intent).setup().get();
		TextView text = chapter.findViewById(R.id.tv_zendegi);
		// The size starts at 22 because each test begins with empty preferences, so no tsize is
		// saved yet.
		assertEquals(22, text.getTextSize(), 0);
		ZoomControls zoom = chapter.findViewById(R.id.zoomControls);
		// Two taps on child 1 and one on child 0 must net +1; with a step of 1 per tap and child 1
		// enlarging, 22 + 1 + 1 − 1 = 23.
		zoom.getChildAt(1).performClick();
		zoom.getChildAt(1).performClick();
		zoom.getChildAt(0).performClick();
		assertEquals(23, text.getTextSize(), 0);
		// The size is already saved as a float under tsize in the sp preferences before any new
		// activity is built.
		assertEquals(23, chapter.getSharedPreferences("sp", 0).getFloat("tsize", 0), 0);
		// A new activity built from the same Intent reads tsize back.
		chapter = Robolectric.buildActivity(Activity_zendiginame.class, intent).setup().get();
		assertEquals(23, ((TextView)chapter.findViewById(R.id.tv_zendegi)).getTextSize(), 0);
	}
}
