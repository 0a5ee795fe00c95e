/*
 * A runner rather than a check: it sets up MainActivity under Robolectric with native graphics, so
 * drawing yields real pixels. It then prints every visible text by walking the view tree and saves
 * the drawn screen as a PNG. It asserts nothing, so it passes whenever the screen can be built,
 * drawn and written.
 */
package com.cylevan.trafficexam;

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
 * Starts the app as Android does, from its launcher MainActivity, prints the texts of the main
 * screen and writes a picture of it to target/main-screen.png. Not a test: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View screen = main.getWindow().getDecorView();
		// A window that was never laid out has width 0, and Bitmap.createBitmap rejects a zero
		// size, so a 320 by 480 layout is forced first.
		if (screen.getWidth() == 0) {
			screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, 320, 480);
		}
		System.out.println("Main screen of " + main.getTitle() + ":");
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/main-screen.png");
	}

	private static void printTexts(View view) {
		// isShown also needs every ancestor to be visible, so text inside hidden parents is
		// skipped, while the recursion below still descends into every group.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
