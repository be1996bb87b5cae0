package com.ralvirio.rollingball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Base for screens. Subclasses supply touch and draw.
 */
public abstract class ScreenManager {
	DisplayMetrics DisplayMetrics = new DisplayMetrics();
	protected Paint paint = new Paint();
	protected Paint text_paint = new Paint();
	protected Paint text_stroke = new Paint();
	protected float width;
	protected float height;
	protected float touchx, touchy;

	public ScreenManager() {
		// initialize display metrics reference
		DisplayMetrics = GameCanvas.context.getResources().getDisplayMetrics();
		// set base width & height
		width = DisplayMetrics.widthPixels;
		height = DisplayMetrics.heightPixels;

		// setting what we want our paint tool to have
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		// setting what we want our text_paint paint tool to have
		text_paint.setAntiAlias(true);

		// setting what we want our text_stroke paint tool to have
		text_stroke.setAntiAlias(true);
		text_stroke.setStyle(Paint.Style.STROKE);
		text_stroke.setStrokeWidth(2f);

	}

	/**
	 * Stretches the whole bitmap into the rectangle, and p may be null. For example, a 100x50
	 * image drawn to (0,0,200,200) scales 2x horizontally and 4x vertically. New Rect and RectF
	 * objects are allocated on every call.
	 */
	public static void Draw_Bitmap(float x1, float y1, float x2, float y2,
			Canvas canvas, Bitmap image, Paint p) {
		// draw image based on the specified position

		// source rectangle based on image width & height
		Rect src = new Rect(0, 0, image.getWidth(), image.getHeight());

		// destination rectangle based on where specified to draw
		RectF dst = new RectF(x1, y1, x2, y2);

		// draw the image
		canvas.drawBitmap(image, src, dst, p);
	}

	public abstract void touch(MotionEvent event);

	public abstract void draw(Canvas canvas);

}
