package com.ralvirio.rollingball;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// MainActivity with its GameCanvas on the host's surface; the game keeps its
// state in statics, so each test begins from a fresh run, before GameThread starts.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGameSurface.class)
public abstract class GameOnSurface {
	MainActivity activity;
	GameCanvas canvas;
	ShadowGameSurface.Screen screen;

	@Before
	public void setUp() {
		// The canvas must stay the first child of rl, or the cast below fails.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		canvas = (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.rl)).getChildAt(0);
		// The holder is a Screen only under the ShadowGameSurface named in @Config.
		screen = (ShadowGameSurface.Screen) canvas.getHolder();
		// Put the game on its game-over screen by hand, so the replay tap below resets whatever
		// the last test left in the statics.
		GameCanvas.splashScreen = false;
		GameCanvas.gamePlayBool = false;
		GameCanvas.gameOverBool = true;
		GamePlay.counter = 0;
		tap(0.25f, 0.69f); // the game-over screen's replay button resets the run
	}

	@After
	public void stopGameThread() {
		// Only a created surface has a thread, and destroying it stops that thread so it can't
		// draw into the next test.
		if (canvas.thread != null)
			screen.destroy();
	}

	// a touch at fractions of the screen's width and height, between frames
	void tap(float fx, float fy) {
		MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, fx * GameCanvas.sw, fy * GameCanvas.sh, 0);
		// Holding the screen's monitor blocks unlockCanvasAndPost, so no frame is posted while the
		// touch is handled.
		synchronized (screen) {
			canvas.onTouchEvent(ev);
		}
	}

	// the ball risen, a tap on the play button starts a run; no hurdles fall by themselves
	void startRun() throws InterruptedException {
		screen.create();
		screen.await(() -> GamePlay.playbool);
		synchronized (screen) {
			GameCanvas.time = -1;
			tap(0.5f, 0.5f);
			// The start tap also sets touchboolright, so clear it to start the run without it.
			GamePlay.touchboolright = false;
		}
	}

	// a hurdle put on the ball, as the game makes them
	Hurdlesprite hurdle(Bitmap bitmap, int id) {
		Hurdlesprite hurdle = new Hurdlesprite(bitmap, Fishsprite.x, Fishsprite.y,
				10, bitmap == GameCanvas.sp ? 10 : 1, 25, 18, id);
		GamePlay.hurdlelist.add(hurdle);
		return hurdle;
	}

	/**
	 * Callers pass the 15 rows above a line of text; rows run from top up to, not including,
	 * bottom, across the full width.
	 */
	static boolean whiteIn(Bitmap frame, float top, float bottom) {
		for (int y = (int) top; y < bottom; y++)
			for (int x = 0; x < frame.getWidth(); x++)
				if (frame.getPixel(x, y) == Color.WHITE)
					return true;
		return false;
	}
}
