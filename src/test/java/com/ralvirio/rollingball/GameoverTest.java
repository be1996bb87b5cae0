/*
 * stopWith ends a started run with a chosen score by raising GamePlay.stop under the screen's
 * lock, waits for the game-over flag and returns how many frames passed. The tests then check the
 * best score, the leaderboard map, the text drawn on the game-over screen, and what the replay and
 * leaderboard buttons do to the game's statics and the ad service.
 */
package com.ralvirio.rollingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GameoverTest extends GameOnSurface {

	// a run with these points stops; waits for the game-over screen
	private int stopWith(int points) throws InterruptedException {
		// The leaderboard map is static and outlives each test, so it is emptied before each run.
		Games.Leaderboards.best.clear();
		startRun();
		int stopped;
		synchronized (screen) {
			GameCanvas.points = points;
			GamePlay.stop = true;
			stopped = screen.frames;
		}
		screen.await(() -> GameCanvas.gameOverBool);
		return screen.frames - stopped;
	}

	@Test
	public void fiftyFramesAfterTheRunStopsTheBestScoreIsRaisedSubmittedAndShown() throws Exception {
		activity.beginUserInitiatedSignIn();
		Gameover.highestscore = 3;
		// Game-over comes about 51 frames after the stop; 5 beats the best of 3, and because of
		// the sign-in above it is submitted under the leaderboard string's id.
		assertEquals(51, stopWith(5), 1);
		assertEquals(5, Gameover.highestscore);
		assertEquals(Long.valueOf(5), Games.Leaderboards.best.get(activity.getString(R.string.leaderboard)));
		int over = screen.frames;
		// Waiting two more frames makes sure the shown frame is a game-over one.
		screen.await(() -> screen.frames > over + 1);
		Bitmap frame = screen.shown();
		assertTrue(whiteIn(frame, 0.43f * GameCanvas.sh - 15, 0.43f * GameCanvas.sh)); // Score
		assertTrue(whiteIn(frame, 0.55f * GameCanvas.sh - 15, 0.55f * GameCanvas.sh)); // Best score
	}

	@Test
	public void aLowerScoreKeepsTheBestAndNothingIsSubmittedSignedOut() throws Exception {
		// Without a sign-in nothing is submitted, and 5 below the best of 9 leaves the best as it
		// was.
		Gameover.highestscore = 9;
		stopWith(5);
		assertEquals(9, Gameover.highestscore);
		assertTrue(Games.Leaderboards.best.isEmpty());
	}

	@Test
	public void eitherReplayButtonResetsTheRunAndAsksForTheInterstitial() {
		for (float x : new float[] { 0.25f, 0.5f }) {
			// Each pass loads an interstitial and fills the run state with non-default values; a
			// replay tap must clear them all, show the ad and put the ball back at the bottom
			// edge.
			MainActivity.adService.loadInterstitial();
			hurdle(GameCanvas.sp, 1);
			GameCanvas.points = 7;
			GameCanvas.touchcount = 3;
			GameCanvas.time = 2;
			GamePlay.playbool = GamePlay.stop = GamePlay.powerbool = GamePlay.touchboolleft = true;
			GamePlay.starttime1 = 1;
			Fishsprite.y = 100;
			GameCanvas.gamePlayBool = false;
			GameCanvas.gameOverBool = true;

			tap(x, 0.69f);

			assertTrue(GameCanvas.gamePlayBool);
			assertFalse(GameCanvas.gameOverBool);
			assertTrue(MainActivity.adService.fullPageShowing);
			assertEquals(0, GameCanvas.points + GameCanvas.touchcount + GamePlay.starttime1);
			assertEquals(3, GameCanvas.time);
			assertFalse(GamePlay.playbool || GamePlay.stop || GamePlay.powerbool || GamePlay.touchboolleft);
			assertTrue(GamePlay.hurdlelist.isEmpty());
			assertEquals((int) GameCanvas.sh, Fishsprite.y);
		}
	}

	@Test
	public void leaderboardButtonSignsInFirstThenOpensTheLeaderboards() {
		// With googleApi cleared, the first tap only signs in and stores the activity's client; it
		// starts no activity. The second tap opens the leaderboards with request code 2.
		MainActivity.googleApi = null;
		GameCanvas.gamePlayBool = false;
		GameCanvas.gameOverBool = true;
		tap(0.73f, 0.69f);
		assertTrue(activity.isSignedIn());
		assertSame(activity.getApiClient(), MainActivity.googleApi);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		tap(0.73f, 0.69f);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
	}
}
