/*
 * Base class of the Robolectric tests. Before each test it swaps AsyncTask's executor for a paused
 * one and starts a new WebService over a temporary folder, which also holds the files it serves;
 * after each test that server stops. Tests call settle to run background work at chosen points,
 * and layout to give views a size.
 */
package ir.renmetix.apps.ibrahimhadi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WebService;

/** Runs each test against a fresh web-service replacement, with background work run on demand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected WebService server;
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void startServer() throws Exception
	{
		// This must happen before any AsyncTask is executed, so tasks queue here instead of
		// running at once.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		server = new WebService(folder.getRoot());
	}

	@After
	public void stopServer()
	{
		// Frees the port; the proxy properties are set again by the next test's server.
		server.stop();
	}

	/** Runs the queued background tasks and what they post to the main thread until none is left. */
	protected void settle()
	{
		do
		{
			// Idling the main looper runs the posted UI work; runAll then runs queued background
			// parts, which may post more UI work, so the loop repeats until runAll finds nothing
			// left.
			shadowOf(Looper.getMainLooper()).idle();
		}
		while(executor.runAll() > 0);
	}

	/** Measures and lays out a view on a 320 by 470 screen, as a RecyclerView needs before it shows rows. */
	protected static void layout(View view)
	{
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 320, 470);
	}
}
