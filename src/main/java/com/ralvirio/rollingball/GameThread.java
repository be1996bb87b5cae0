/*
 * Runs the drawing loop on its own thread. While the run flag is set, each pass locks the surface
 * canvas, has the GameCanvas draw into it while holding the holder's monitor, and posts the
 * result. It also tallies draws into one-second windows and publishes each finished tally in the
 * static frame. setRunning(true) must come before start(), and setRunning(false) ends the loop
 * after the current pass.
 */
package com.ralvirio.rollingball;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
class GameThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private GameCanvas gameView;
	/**
	 * Defaults to false, so a thread started without setRunning(true) leaves run() at once.
	 */
	private boolean run = false;
	public int FRAME_DELAY = 10;
	/**
	 * Draw count of the last completed window, shared by all instances because it is static.
	 */
	static int frame;
	static int timecounter = 0;
	boolean istime = false;
	boolean isGet = false;
	public long now, time1;
	public long mLastTime = 10;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameView) {
		this.surfaceHolder = surfaceHolder;
		this.gameView = gameView;
	}

	public void setRunning(boolean run) {
		this.run = run;
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	public void run() {
		Canvas c;

		while (run) {
			c = null;
			if (!isGet) {
				now = SystemClock.currentThreadTimeMillis();
				isGet = true;
			}
			if (SystemClock.currentThreadTimeMillis() >= now) {
				try {
					// Passing null locks the whole surface. The finally block posts only a
					// non-null canvas.
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						gameView.Draw(c);
						// count frames drawn per second
						if (!istime) {
							// SystemClock.currentThreadTimeMillis counts time this thread spends
							// running, so each window measures thread time, not wall time.
							time1 = SystemClock.currentThreadTimeMillis();
							istime = true;
							timecounter++;
						} else if (istime
								&& SystemClock.currentThreadTimeMillis() <= time1 + 1000) {
							timecounter++;

						} else {
							// The draw that closes a window is not counted in either window. For
							// example, with 60 draws inside the window, frame becomes 60, and the
							// next draw opens a new window at 1.
							istime = false;
							frame = timecounter;
							timecounter = 0;
							time1 = 0;
						}
					}
				} finally {
					if (c != null) {

						// This runs in finally, so the canvas is unlocked even if Draw throws.
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				isGet = false;
			}
		}

	}
}
