package com.ralvirio.rollingball;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

// Plays the host's part for GameCanvas: a surface of the screen's size whose
// holder lends a canvas at about 60 frames a second and shows each posted frame.
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	/**
	 * One Screen per view, given back on every getHolder call.
	 */
	private final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends FakeSurfaceHolder {
		private final DisplayMetrics metrics = RuntimeEnvironment.getApplication()
				.getResources().getDisplayMetrics();
		private final Bitmap drawn = Bitmap.createBitmap(metrics.widthPixels,
				metrics.heightPixels, Bitmap.Config.ARGB_8888);
		/**
		 * The game draws into drawn, while tests read shown, a read-only copy of the last posted
		 * frame.
		 */
		private Bitmap shown = drawn.copy(Bitmap.Config.ARGB_8888, false);
		int frames;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			try {
				// 16 ms per lock keeps the thread near 60 frames a second; an interrupt keeps its
				// flag set so the loop can end.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return new Canvas(drawn);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			shown = drawn.copy(Bitmap.Config.ARGB_8888, false);
			frames++;
			notifyAll();
		}

		// the host calls surfaceCreated on the registered callbacks: GameCanvas starts its GameThread
		void create() {
			for (SurfaceHolder.Callback callback : getCallbacks())
				callback.surfaceCreated(this);
		}

		// the host calls surfaceDestroyed when the app goes to the background
		void destroy() {
			for (SurfaceHolder.Callback callback : getCallbacks())
				callback.surfaceDestroyed(this);
		}

		// waits, between frames, until done holds
		synchronized void await(BooleanSupplier done) throws InterruptedException {
			// Fail after 20 seconds; wait releases the lock so frames can post, and checks again
			// at least every 100 ms.
			long end = System.currentTimeMillis() + 20000;
			while (!done.getAsBoolean()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				wait(100);
			}
		}

		synchronized Bitmap shown() {
			return shown;
		}
	}
}
