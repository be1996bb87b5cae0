/*
 * Draws the game-over screen: the shared background, the panel, and the current and best scores as
 * centered text. It maps a touch-down inside three screen-relative button boxes to actions. The
 * first two boxes reset the static game state spread over GamePlay, Fishsprite and GameCanvas and
 * switch the flags back to play. The third opens the leaderboards or starts sign-in. The
 * constructor must run before touch(), since the static sw and sh it sets define the button boxes.
 */
package com.ralvirio.rollingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

public class Gameover {
	/**
	 * These are static, so the most recently constructed instance sets the sizes every instance
	 * uses.
	 */
	public static float downy, downx;
	public static float m1, m, sh, sw;
	public static int highestscore;
	Paint paint = new Paint();
	Paint paint2 = new Paint();

	@SuppressWarnings("deprecation")
	public Gameover(int width, int height) {
		sw = width;
		sh = height;
		// m and m1 are the screen center. The panel spans 80% of the width and 58% of the height
		// around it; on a 1080x1920 screen it runs from x 108 to 972 and y 806.4 to 1113.6.
		m = 0.5f * sw;
		m1 = 0.5f * sh;
		paint.setColor(Color.BLACK);
		paint2.setTypeface(GamePlay.typeface1);
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(0.05f * sh);
	}

	public void draw(Canvas canvas) {
		ScreenManager.Draw_Bitmap(0, 0, GameCanvas.sw,
				GameCanvas.sh, canvas, GamePlay.mainbg, null);
		ScreenManager.Draw_Bitmap(m - 0.4f * sw, m1 - 0.29f * sh,
				m + 0.4f * sw, m1 + 0.29f * sh, canvas,
				GameCanvas.gameoverpannel, null);
		// Each string is centered by subtracting half its measured width. The rows fall at 43%
		// (label), 50% (points), 55% (label) and 62% (best) of the height.
		canvas.drawText("Score", 0.5f * GameCanvas.sw
				- paint2.measureText("Score") / 2, 0.43f
				* GameCanvas.sh, paint2);
		canvas.drawText("Best score", 0.5f * GameCanvas.sw
				- paint2.measureText("Best score") / 2, 0.55f
				* GameCanvas.sh, paint2);
		canvas.drawText(GameCanvas.points + "", 0.5f * GameCanvas.sw
				- paint2.measureText(GameCanvas.points + "") / 2, 0.5f
				* GameCanvas.sh, paint2);
		canvas.drawText(highestscore + "", 0.5f * GameCanvas.sw
				- paint2.measureText(highestscore + "") / 2, 0.62f
				* GameCanvas.sh, paint2);
	}

	/**
	 * Only ACTION_DOWN is handled. Each box is a fraction of the screen; on 1080x1920 the first
	 * box covers x 205.2 to 334.8 and y 1248 to 1401.6.
	 */
	public void touch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downx = ev.getX();
			downy = ev.getY();

			// first button: reset and start a new game
			if (downx >= (0.19f * sw) && downx <= (0.31f * sw)
					&& downy >= (0.65f * sh) && downy <= (0.73f * sh)) {
				MainActivity.adService.isInterstitial();
				GamePlay.x = 0 - (0.015f * sh);
				// The fish sprite restarts centered horizontally at the bottom edge of the screen.
				GamePlay.y = sh;
				GamePlay.x1 = 0 - sh;
				GamePlay.y1 = 0;
				Fishsprite.x = (int) (0.5f * sw);
				Fishsprite.y = (int) sh;
				GameCanvas.touchcount = 0;
				GamePlay.playbool = false;
				GamePlay.touchboolleft = false;
				GamePlay.touchboolright = false;
				GamePlay.drawimage = false;
				GamePlay.stop = false;
				GamePlay.seconds = 0;
				GamePlay.currenttime = 0;
				GamePlay.starttime = 0;
				GamePlay.seconds1 = 0;
				GamePlay.currenttime1 = 0;
				GamePlay.starttime1 = 0;
				GameCanvas.points = 0;
				GamePlay.powercounter = 0;
				GamePlay.powerbool = false;
				GameCanvas.imagecounter = 0;
				GamePlay.count = 0;
				GameCanvas.time = 3;
				// The hurdle list is cleared so that no hurdles carry over into the new run.
				GamePlay.hurdlelist.clear();
				// The state flags are swapped last, after all counters are zeroed.
				GameCanvas.gameOverBool = false;
				GameCanvas.gamePlayBool = true;

			}

			// second button: reset and start a new game
			if (downx >= (0.43f * sw) && downx <= (0.56f * sw)
					&& downy >= (0.65f * sh) && downy <= (0.73f * sh)) {
				
				// This box runs the same reset assignments as the first, in a different order, so
				// either button starts a new game.
				MainActivity.adService.isInterstitial();
				GamePlay.x = 0 - (0.015f * sh);
				GamePlay.y = sh;
				GamePlay.x1 = 0 - sh;
				GamePlay.y1 = 0;
				Fishsprite.x = (int) (0.5f * sw);
				Fishsprite.y = (int) sh;
				GameCanvas.touchcount = 0;
				GamePlay.playbool = false;
				GamePlay.touchboolleft = false;
				GamePlay.touchboolright = false;
				GamePlay.stop = false;
				GamePlay.seconds = 0;
				GamePlay.currenttime = 0;
				GamePlay.starttime = 0;
				GamePlay.seconds1 = 0;
				GamePlay.currenttime1 = 0;
				GamePlay.starttime1 = 0;
				GameCanvas.points = 0;
				GamePlay.powercounter = 0;
				GamePlay.powerbool = false;
				GameCanvas.imagecounter = 0;
				GameCanvas.imagecounter = 0;
				GamePlay.count = 0;
				GamePlay.drawimage = false;
				GameCanvas.time = 3;
				GamePlay.hurdlelist.clear();
				GameCanvas.gameOverBool = false;
				GameCanvas.gamePlayBool = true;

			}

			// leaderboard button: show leaderboards or sign in first
			if (downx >= (0.66f * sw) && downx <= (0.81f * sw)
					&& downy >= (0.65f * sh) && downy <= (0.73f * sh)) {
				// Any exception thrown by the sign-in or leaderboard calls is swallowed, so a
				// failed tap does nothing. The leaderboard screen is started with request code 2.
				try {
					if (MainActivity.mainactive.isSignedIn()) {
						MainActivity.mainactive.startActivityForResult(Games.Leaderboards
								.getAllLeaderboardsIntent(MainActivity.googleApi),
								2);
					} else {
						MainActivity.mainactive.beginUserInitiatedSignIn();
					}
				} catch (Exception e) {
				}

			}

			break;
		}
	}
}
