/*
 * A hurdle animated from a horizontal sprite strip. The constructor splits the bitmap width into
 * frameCount equal frames. update() moves to the next frame once more than framePeriod ms have
 * passed since the last change. draw() blits the current frame centered on x and y, then moves y
 * down by GameCanvas.speed unless GamePlay.stop is set. Calling update() before draw() keeps
 * sourceRect on the intended frame.
 */
package com.ralvirio.rollingball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Hurdlesprite {
	Bitmap bitmap;
	public int x, y;
	int id;
	public int angle;
	int currentFrame, frameNr;
	int spriteWidth, spriteHeight;
	Rect sourceRect, sourcerect1;
	RectF destRect = new RectF(), destRect1 = new RectF();
	private long frameTicker;
	private int framePeriod;
	int halfWidth, halfHeight;
	Paint paint;

	public Hurdlesprite(Bitmap bitmap, int x, int y, int fps, int frameCount,
			int halfWidth, int halfHeight, int id) {
		
		// paint has no initializer, so this check always creates a new Paint.
		if (paint == null)
			paint = new Paint();
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.id = id;
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
		currentFrame = 0;
		frameNr = frameCount;
		// Integer division: a 500-pixel strip with 4 frames gives 125-pixel frames, and leftover
		// pixels are never drawn. A frameCount of 0 throws ArithmeticException.
		spriteWidth = bitmap.getWidth() / frameCount;
		spriteHeight = bitmap.getHeight();
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		// For example, fps 20 gives 50 ms per frame; fps 0 throws.
		framePeriod = 1000 / fps;
		paint.setColor(Color.YELLOW);
		paint.setTextSize(60);
	}

	public void update(long gametime) {
		// frameTicker starts at 0, so the first call whose gametime exceeds framePeriod advances
		// the frame.
		if (gametime > frameTicker + framePeriod) {
			frameTicker = gametime;
			currentFrame = (currentFrame + 1) % frameNr;

		} else if (currentFrame >= frameNr - 1) {
			// On the last frame, a call that arrives before the period ends jumps back to frame 0.
			// With 4 frames, frame 3 is therefore shown only until the next early call.
			currentFrame = 0;
		}
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
	}

	public void draw(Canvas canvas) {
		// Draw the image
		destRect.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
		destRect1.set(x - (halfWidth - 0.01f * GameCanvas.sw),
				y - 0.01f * GameCanvas.sh, x + halfWidth - 0.01f
						* GameCanvas.sw, y + 0.03f
						* GameCanvas.sh);
		canvas.drawBitmap(bitmap, sourceRect, destRect, null);
		// Movement happens once per draw, so speed is in pixels per drawn frame.
		if (!GamePlay.stop)
			y += GameCanvas.speed;

	}
}
