/*
 * Hosts the game on a SurfaceView. The constructor reads the screen size, loads shared bitmaps
 * into static fields and builds the play and game-over screens. surfaceCreated and
 * surfaceDestroyed start and stop a GameThread bound to this view, Draw routes each frame to
 * whichever screens the static flags select, and onTouchEvent routes touches the same way. The
 * static fields are the state read by GamePlay, Fishsprite and the other screens, so they hold one
 * game per process.
 */
package com.ralvirio.rollingball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {

	GameThread thread;
	public static boolean mainPageBool = false;
	public static boolean gamePlayBool = false;
	public static boolean gameOverBool = false;
	GamePlay gamePlayObj ;
 	Gameover gameovrobj ;
	public static Context context;
	/**
	 * Screen width and height in pixels; most layout elsewhere is a fraction of these.
	 */
	public static float sw;
	public static float sh;
	public static float density;
	public static Bitmap ci;
	public static Bitmap sp;
	public static Bitmap pearl;
	public static Bitmap ball;
	public static Bitmap gameoverpannel;
	public static Bitmap name;
	public static Bitmap bubble;
	public static Bitmap playbutton;
	public static Bitmap privacy;
	public static Bitmap hurdle2;
	public static Fishsprite fishobj ;
	public static int points;
	public static int touchcount;
	public static Paint paint2;
	/**
	 * Scroll step per frame, 1.5% of screen height; on a 1920-pixel screen about 28.8 pixels.
	 */
	public static float speed;
	public static int imagecounter;
	public static Bitmap man;
	public  static Bitmap fishsprite;
    public static Bitmap ice1;
    public static Bitmap ice2;
	public static Bitmap ice3;
    public static Bitmap ice4;
	public static Bitmap ice5;
	public static boolean splashScreen=true;
	/**
	 * Spawn interval in half-second units that GamePlay compares against: 3 means 1.5 s, and
	 * GamePlay lowers it to 2 once 15 points are reached.
	 */
	public static int time=3;

	public GameCanvas(Context context,AttributeSet attrs) {
        
		super(context,attrs);
		// Stored before GamePlay is created below, because GamePlay's static typeface is loaded
		// from this context's assets when that class initialises.
		this.context = context;
		getHolder().addCallback(this);
		setFocusable(true);
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sw = metrics.widthPixels;
        sh = metrics.heightPixels;
        density = metrics.densityDpi;
		speed  = sh * 0.015f;
		gamePlayObj = new GamePlay();
		gameovrobj = new Gameover((int)sw,(int)sh);
		paint2= new Paint();
		paint2.setColor(Color.BLACK);
		paint2.setTextSize(sw *0.03f);
		ci = BitmapFactory.decodeResource(context.getResources(),R.drawable.ci);

		sp = BitmapFactory.decodeResource(context.getResources(),R.drawable.sp);
		// Must be decoded before the Fishsprite on the next line, which divides this bitmap's
		// width into frames.
		ball = BitmapFactory.decodeResource(context.getResources(),R.drawable.ball);
		// The ball starts centred horizontally on the bottom edge, and GamePlay lifts it to 70% of
		// the height; 20 fps and 12 frames.
		fishobj = new Fishsprite((int)(sw *0.5f), (int)(sh), 20, 12);
		pearl = BitmapFactory.decodeResource(context.getResources(),R.drawable.pearl);
		gameoverpannel = BitmapFactory.decodeResource(context.getResources(),R.drawable.gameovrpannel);
		name = BitmapFactory.decodeResource(context.getResources(),R.drawable.name);
		bubble = BitmapFactory.decodeResource(context.getResources(),R.drawable.bubble);
		playbutton = BitmapFactory.decodeResource(context.getResources(),R.drawable.playbutton);
		privacy= BitmapFactory.decodeResource(context.getResources(),R.drawable.privacy);
		hurdle2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.hurdle2);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, 
							   int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// at this point the surface is created and
        // we can safely start the game loop
		thread = new GameThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// stop the game loop before the surface goes; surfaceCreated starts a new one
		thread.setRunning(false);
		try {
			// Waits for the loop to end so it no longer draws on the surface once this callback
			// returns.
			thread.join();
		} catch (InterruptedException e) {}
	}

	public void Draw(Canvas canvas)
	{
		try {
			super.draw(canvas);
		
		// The flags are checked independently, so if more than one is set, each screen draws in
		// this order with the splash on top.
		if(gamePlayBool)
		{
			MainActivity.adService.isTopAdVisible(false);
			MainActivity.adService.isBottomAdVisible(true);
			 gamePlayObj.draw(canvas);
		}
	
		if(gameOverBool)
		{
			MainActivity.adService.isTopAdVisible(false);
			MainActivity.adService.isBottomAdVisible(true);
             gameovrobj.draw(canvas);
		}
		if(splashScreen)
			SplashScreen.SplashCanvas(canvas,sw,sh);

				
		} catch(Exception e) {}
	}
	@Override
	@SuppressLint("ClickableViewAccessibility") public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press reaches the game-over screen; move and release go to play alone.
			if(gamePlayBool)
			gamePlayObj.touch(ev);
                if(gameOverBool)
					gameovrobj.touch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if(gamePlayBool)
            gamePlayObj.touch(ev);
			break;
		case MotionEvent.ACTION_UP:
			if(gamePlayBool)
            gamePlayObj.touch(ev);
			break;
		}
		// Returning true claims the gesture so MOVE and UP events keep arriving.
		return true;
	}

}
