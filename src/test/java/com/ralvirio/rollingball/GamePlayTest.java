/*
 * Each test drives the game through the shadowed surface: it changes game statics or taps while
 * holding the screen's lock, so the GameThread sees the whole change between two frames. It then
 * waits with screen.await for a flag or a frame count and checks statics or pixels of the last
 * posted frame. Times are measured with the wall clock around those waits, so the bounds allow
 * about a second of slack. The last test calls the sprites' update directly and needs no surface.
 */
package com.ralvirio.rollingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class GamePlayTest extends GameOnSurface {

	@Test
	public void splashShowsLoadingOverTheLogoThenTheGameAfter50Frames() throws Exception {
		GameCanvas.splashScreen = true;
		GameCanvas.gamePlayBool = false;
		// count is private, so reflection resets it; without this a splash left over from an
		// earlier run could end early.
		ReflectionHelpers.setStaticField(SplashScreen.class, "count", 0);
		screen.create();
		// Frame 40 comes before the splash ends at 50, so the logo and the loading text are still
		// drawn.
		screen.await(() -> screen.frames >= 40);
		Bitmap frame = screen.shown();
		assertEquals(Color.WHITE, frame.getPixel(160, 120)); // the ci logo
		assertEquals(Color.BLACK, frame.getPixel(5, 5));
		assertTrue(whiteIn(frame, 0.85f * GameCanvas.sh - 15, 0.85f * GameCanvas.sh)); // Loading
		assertFalse(GameCanvas.gamePlayBool);
		screen.await(() -> !GameCanvas.splashScreen);
		// await wakes only after a frame posts, so the frame count may be one past the switch;
		// hence the tolerance of 1.
		assertEquals(50, screen.frames, 1);
		assertTrue(GameCanvas.gamePlayBool);
	}

	@Test
	public void ballRisesTapsStartAndSwapTheDriftPointsGrowAndTheWallStopsTheRun() throws Exception {
		screen.create();
		screen.await(() -> GamePlay.playbool);
		// Frames are counted from here so the pixel checks below read a frame drawn after the ball
		// had risen.
		int risen = screen.frames;
		assertTrue(Fishsprite.y < 0.7f * GameCanvas.sh);
		screen.await(() -> screen.frames > risen);
		assertEquals(Color.rgb(40, 200, 40), screen.shown().getPixel(160, 205)); // play, above its word
		assertEquals(Color.rgb(150, 150, 150), screen.shown().getPixel(160, 347)); // privacy, above its word

		// Both taps and the flag reset happen between frames, so no frame runs with only the first
		// tap applied.
		synchronized (screen) {
			// A time of -1 keeps the game from dropping hurdles during this run.
			GameCanvas.time = -1;
			tap(0.5f, 0.5f);
			assertEquals(1, GameCanvas.touchcount);
			assertTrue(GamePlay.touchboolright);
			// A tap on the left half swaps the drift, clearing the rightward flag.
			tap(0.1f, 0.1f);
			assertTrue(GamePlay.touchboolleft);
			assertFalse(GamePlay.touchboolright);
			GamePlay.touchboolleft = false;
		}
		long started = System.currentTimeMillis();
		screen.await(() -> GameCanvas.points == 1);
		long took = System.currentTimeMillis() - started;
		// The first point must arrive between 2 and 3 seconds after the start tap.
		assertTrue(took >= 2000 && took < 3000);

		// Drifting left ends at the wall, which stops the run; the ball's left edge (x less 3% of
		// the width) must lie within 15% of the width.
		tap(0.1f, 0.1f);
		screen.await(() -> GamePlay.stop);
		assertTrue(Fishsprite.x - 0.03f * GameCanvas.sw <= 0.15f * GameCanvas.sw);
		int stopped = screen.frames;
		// Moving starttime1 two seconds back would make a point due at once if a stopped run still
		// scored; after 5 more frames the points stay at 1.
		GamePlay.starttime1 = System.currentTimeMillis() - 2000;
		screen.await(() -> screen.frames > stopped + 5);
		assertEquals(1, GameCanvas.points);
	}

	@Test
	public void tapsBeforeTheBallHasRisenDoNothing() {
		// playbool is still false here, so the tap on the play button is ignored.
		tap(0.5f, 0.5f);
		assertEquals(0, GameCanvas.touchcount);
	}

	@Test
	public void spAndHurdle2StopTheRun() throws Exception {
		startRun();
		for (Bitmap bitmap : new Bitmap[] { GameCanvas.sp, GameCanvas.hurdle2 }) {
			synchronized (screen) {
				GamePlay.stop = false;
				GamePlay.hurdlelist.clear();
				// Hurdle ids 1 and 3 go with these two bitmaps; clearing stop and the list first
				// makes each bitmap stop the run on its own.
				hurdle(bitmap, bitmap == GameCanvas.sp ? 1 : 3);
			}
			screen.await(() -> GamePlay.stop);
		}
	}

	@Test
	public void hurdlesFallEveryOneAndAHalfSecondsThenEverySecondFrom15Points() throws Exception {
		startRun();
		for (int points : new int[] { 0, 14 }) {
			long started;
			synchronized (screen) {
				GamePlay.hurdlelist.clear();
				GameCanvas.points = points;
				GameCanvas.time = 3;
				GamePlay.starttime = 0;
				// starttime1 two seconds back makes a point due at once, so the pass with 14
				// points reaches 15 and uses the one-second interval.
				GamePlay.starttime1 = System.currentTimeMillis() - 2000;
				started = System.currentTimeMillis();
			}
			screen.await(() -> !GamePlay.hurdlelist.isEmpty());
			long took = System.currentTimeMillis() - started;
			// At 0 points the first hurdle needs at least 1.5 seconds; at 15 points between 1 and
			// 1.5 seconds.
			assertTrue(points == 0 ? took >= 1500 : took >= 1000 && took < 1500);
		}
		assertEquals(2, GameCanvas.time);
	}

	@Test
	public void aPearlIsTakenAndItsBubbleKeepsHurdlesOffFor200Frames() throws Exception {
		startRun();
		Hurdlesprite pearl;
		synchronized (screen) {
			pearl = hurdle(GameCanvas.pearl, 2);
		}
		// Catching the pearl sets powerbool and removes the pearl from the hurdle list.
		screen.await(() -> GamePlay.powerbool);
		int caught = screen.frames;
		assertFalse(GamePlay.hurdlelist.contains(pearl));
		synchronized (screen) {
			// A hurdle2 that would stop the run is put on the ball while the bubble is up.
			hurdle(GameCanvas.hurdle2, 3);
		}
		screen.await(() -> screen.frames > caught);
		// The next frame shows the bubble's colour at the ball's position.
		assertEquals(Color.rgb(120, 200, 255), screen.shown().getPixel(Fishsprite.x, Fishsprite.y));
		screen.await(() -> !GamePlay.powerbool);
		// The bubble lasts 200 frames, give or take one, and the run was not stopped during it.
		assertEquals(200, screen.frames - caught, 1);
		assertFalse(GamePlay.stop);
	}

	@Test
	public void privacyButtonBeforeTheRunOpensThePrivacyPage() throws Exception {
		screen.create();
		screen.await(() -> GamePlay.playbool);
		// The privacy button opens its page as a view intent and is not counted as a touch.
		tap(0.5f, 0.77f);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://privacy-policy.example/", intent.getDataString());
		assertEquals(0, GameCanvas.touchcount);
	}

	@Test
	public void theSurfaceDestroyedStopsItsGameThreadAndANewOneDrawsWhenItComesBack() throws Exception {
		screen.create();
		GameThread first = canvas.thread;
		screen.destroy();
		// destroy returns only after the first thread has ended, so isAlive is already false.
		assertFalse(first.isAlive());
		int frames = screen.frames;
		screen.create();
		screen.await(() -> screen.frames > frames);
	}

	@Test
	public void spritesUpdatedEachFramePeriodStayOnTheirBitmaps() {
		Hurdlesprite hurdle = new Hurdlesprite(GameCanvas.sp, 0, 0, 10, 10, 25, 18, 1);
		// About 30 updates 101 ms apart; each sprite's source rectangle must stay inside its
		// bitmap, so the frame index wraps rather than running past the last frame.
		for (long time = 1000; time < 4000; time += 101) {
			hurdle.update(time);
			GameCanvas.fishobj.update(time);
		}
		assertTrue(hurdle.sourceRect.right <= GameCanvas.sp.getWidth());
		assertTrue(GameCanvas.fishobj.sourceRect.right <= GameCanvas.ball.getWidth());
	}
}
