package com.ralvirio.rollingball;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts the game as the host would and writes what it draws after a few
// seconds to target/rolling-ball.png. Not part of the tests: mvn -q test -Dtest=StartGame
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGameSurface.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		GameCanvas canvas = (GameCanvas) ((RelativeLayout) controller.get().findViewById(R.id.rl)).getChildAt(0);
		ShadowGameSurface.Screen screen = (ShadowGameSurface.Screen) canvas.getHolder();
		// create starts the GameThread, and four seconds is about 250 frames at 16 ms each.
		screen.create();
		Thread.sleep(4000);
		// The path is relative to the working directory, and target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/rolling-ball.png")) {
			screen.shown().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Destroy the surface before the activity so the thread stops before teardown.
		screen.destroy();
		controller.pause().stop().destroy();
		System.out.println("Rolling Ball drew " + screen.frames + " frames; the last is in target/rolling-ball.png");
	}
}
