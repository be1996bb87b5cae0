/*
 * Draws the splash screen. Each call to the static SplashCanvas paints one frame: a black
 * background, the GameCanvas.ci logo centered horizontally at 20% height, and a "Loading" label
 * that gains letters as the static call counter rises. On the 50th call it switches GameCanvas
 * from splash to play. The constructor configures the shared paint, zeroes the scroll state and
 * builds letter and position lists. All this state is static and count is never reset, so later
 * calls continue from where the previous ones stopped.
 */
package com.ralvirio.rollingball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class SplashScreen {
	public Context ctx;
	public Bitmap comp_logo;
	static float scrollOffset;
	static float factor;
	/**
	 * The static method and the constructor share this one Paint.
	 */
	private static Paint paint = new Paint();
	private static int count = 0;

	public static void SplashCanvas(Canvas canvas, float W, float H) {
		canvas.drawColor(Color.BLACK);

		paint.setAntiAlias(true);
		paint.setSubpixelText(true);

		// Text size is 7% of the width, for example 75.6 px at W = 1080.
		paint.setTextSize((float) (W * 0.07));
		paint.setColor(Color.WHITE);
		canvas.drawBitmap(GameCanvas.ci, W / 2 - GameCanvas.ci.getWidth() / 2,
				0.2f * H, null);
		count++;
		// The calls are grouped as: 1 to 10 draw "L", 11 to 17 "Lo", 18 to 24 "Loa", 25 to 31
		// "Load", 32 to 36 "Loadi", 37 to 45 "Loadin" and 46 to 53 "Loading". Every prefix starts
		// at the left edge of a centered "LOADING", so the text grows rightward without shifting.
		if (count <= 10) {
			canvas.drawText("L", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			// The constructor sets scrollOffset and factor to 0, so after construction the offset
			// stays 0.
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count <= 17) {
			canvas.drawText("Lo", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count <= 24) {
			canvas.drawText("Loa", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count <= 31) {
			canvas.drawText("Load", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count <= 36) {
			canvas.drawText("Loadi", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count <= 45) {
			canvas.drawText("Loadin", W / 2 + scrollOffset - paint.measureText(
					"LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else if (count > 42 && count <= 53) {
			canvas.drawText("Loading", W / 2 + scrollOffset - paint
					.measureText("LOADING") / 2, 0.85f * H, paint);
			scrollOffset = (int) (scrollOffset - factor);
		} else {
			canvas.drawText("Loading", W / 2 - paint.measureText("LOADING") / 2,
					0.85f * H, paint);
		}
		// The switch happens while "Loading" is still in its 46 to 53 range, so the last branch is
		// reached only if calls continue past 53.
		if (count >= 50) {
			GameCanvas.splashScreen = false;
			GameCanvas.gamePlayBool = true;
		}

	}

	private ArrayList<String> text = new ArrayList<String>();
	private ArrayList<Float> x = new ArrayList<Float>();

	public SplashScreen(Context context, float W, float H) {
		// initialize context
		this.ctx = context;

		// setting what we want our paint tool to have
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);

		paint.setTextSize((float) (W * 0.07));
		paint.setColor(Color.WHITE);
		scrollOffset = 0;
		// factor is 0 / 50 = 0, since scrollOffset was just set to 0.
		factor = scrollOffset / 50;

		text.add(0, "L");
		text.add(1, "o");
		text.add(2, "a");
		text.add(3, "d");
		text.add(4, "i");
		text.add(5, "n");
		text.add(6, "g");

		float tempx = (W / 2) + scrollOffset - paint.measureText("LOADING")
				/ 2;

		// add(0, ...) inserts at the front, so the list ends up reversed: index 0 holds the last
		// value added, W*0.01 + tempx, and index 6 holds tempx.
		x.add(0, tempx);
		x.add(0, W * 0.01f + tempx);
		x.add(0, W * 0.02f + tempx);
		x.add(0, W * 0.03f + tempx);
		x.add(0, W * 0.04f + tempx);
		x.add(0, W * 0.05f + tempx);
		x.add(0, W * 0.01f + tempx);
	}
}
