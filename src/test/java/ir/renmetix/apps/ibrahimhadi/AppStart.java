/*
 * A smoke test with no assertions: it fails only if setup, drawing or writing the file throws.
 */
package ir.renmetix.apps.ibrahimhadi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;

/**
 * The start (mvn -q test -Dtest=AppStart): launches MainActivity as the launcher would, against the
 * web-service replacement, writes target/main-screen.png and prints the buttons' words.
 */
public class AppStart extends AppTest
{
	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// settle lets the start-up requests finish before the screen is drawn.
		settle();
		View root = activity.getWindow().getDecorView();
		// The decor view has its size once setupActivity has run; AppTest's NATIVE graphics mode
		// makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, so a target folder must exist
		// there.
		try(FileOutputStream out = new FileOutputStream("target/main-screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// BUTTONS is shared with MainActivityTest, so both cover the same buttons.
		for(int id : MainActivityTest.BUTTONS)
		{
			System.out.println(((Button)activity.findViewById(id)).getText());
		}
	}
}
