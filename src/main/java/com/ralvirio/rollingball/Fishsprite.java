/*
 * Animates the player's ball from a horizontal strip of frames in GameCanvas.ball and draws it
 * centred on a position that GamePlay moves each frame. update picks the frame column by elapsed
 * time, draw scales that column into a square around (x, y), and the smaller destRect1 is the box
 * GamePlay tests for collisions.
 */
package com.ralvirio.rollingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Fishsprite{

	Rect sourceRect; // the rectangle of the current frame that we draw from
	RectF destRect = new RectF();
	RectF destRect1 = new RectF();
	Paint paint;
	Rect sourcerect1;
 
	private int framePeriod; //milliseconds between each frame
 
	int frameNr; // number of frames in animation
	/**
	 * Static, so the constructor's this.x and every instance share one position, which GamePlay
	 * reads and writes directly.
	 */
	public static int x;
	public static int y;
	private long frameTicker;
	int currentFrame;
	int spriteWidth;
	int spriteHeight;
	public int angle;
	public Fishsprite(int x, int y,int fps,int frames  ) {
		
		if (paint == null) {
			paint = new Paint();
		}
		this.x = x;
		this.y = y;
		currentFrame = 0;
		
		frameNr = frames;
		// Frames sit side by side, so a 1200-pixel-wide strip with 12 frames gives 100-pixel
		// columns.
		spriteWidth = GameCanvas.ball.getWidth()  / frameNr ;
		spriteHeight = GameCanvas.ball.getHeight();
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
	
		// At 20 fps this is 50 ms per frame.
		framePeriod = 1000 / fps;
		paint.setColor(Color.YELLOW);
		paint.setTextSize(60);
	}
	
	public void update(long gameTime){
		 
			if (gameTime > frameTicker + framePeriod) {
				frameTicker = gameTime;
				 
				currentFrame = (currentFrame + 1) % frameNr;
			} else if (currentFrame >= frameNr - 1) {
				currentFrame = 0;
			}
		// With 100-pixel columns, frame 3 reads pixels 300 to 400 of the strip.
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
	}
 
	public void draw(Canvas canvas) {
		

		// where to draw the sprite
		destRect.set(x -(GameCanvas.sw *0.04f),y -(GameCanvas.sw *0.04f),x + (GameCanvas.sw *0.04f),y + (GameCanvas.sw *0.04f));
		// Half-side is 3% of screen width, smaller than the 4% drawing box, so collisions need
		// real overlap of the ball image.
		destRect1.set(x -(GameCanvas.sw *0.03f),y -(GameCanvas.sw *0.03f),x + (GameCanvas.sw *0.03f),y + (GameCanvas.sw *0.03f));

		canvas.drawBitmap(GameCanvas.ball, sourceRect , destRect, null);
		if(GamePlay.powerbool)
		ScreenManager.Draw_Bitmap(x -(GameCanvas.sw *0.06f),y -(GameCanvas.sw *0.06f),x + (GameCanvas.sw *0.06f),y + (GameCanvas.sw *0.06f),canvas, GameCanvas.bubble, null);
	
	}
}
