package calnelin.android.finditdisney;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as the device would: launches the main menu under Robolectric, saves what the
 * screen shows to target/mainmenu.png and prints its texts. Run with mvn -q test -Dtest=StartMenu
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

	@Test
	public void start() throws Exception {
		// NATIVE graphics mode makes draw paint real pixels into the bitmap.
		View screen = Robolectric.buildActivity(MainMenu.class).setup().get().getWindow().getDecorView();
		// createBitmap throws if setup leaves the window with zero width or height.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory. Maven runs tests from the project folder,
		// where target exists.
		try (FileOutputStream png = new FileOutputStream("target/mainmenu.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		printTexts(screen);
	}

	private void printTexts(View view) {
		// Buttons are TextViews, so their labels print too, in child order.
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
