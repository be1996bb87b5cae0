/*
 * Runs one play session each frame from draw. It scrolls two stacked copies of the background,
 * spawns and moves obstacles and pearls, tests them and the walls against the ball, draws the
 * score and title, and after a crash hands over to the game-over screen. Nearly all state is
 * static and shared with GameCanvas and Fishsprite, so the stop, touchcount, powerbool and timer
 * fields carry the run between frames. touch sets the steering flags that update applies; update
 * also counts score and power-up time, and runs only while stop is false.
 */
package com.ralvirio.rollingball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.Enumeration;
import java.util.Vector;

public class GamePlay {

	/**
	 * Despite the names, x and x1 are vertical offsets of the two background copies; they start
	 * one screen apart (0 and -sh) so the pair tiles the view while both move down.
	 */
	public static float x;
	public static float y;
	public static float x1;
	public static float y1;
	public static   int   flag1 = 1;
	public static   int   flag2 = 1;

	public static float  d  = 0;
	public static float p = 0;
	public static float s = 0;
	public static Bitmap image1;	public static float k12=0;	public static Bitmap image2;	public static int angle = 0;	public static Bitmap image3;	public static Bitmap mainbg;
	public static boolean drawimage;
	public static Bitmap image4;	public static int counter;	public static Bitmap image5;	public static Bitmap mainbg2;
	Paint fillPaint;	static Vector<Hurdlesprite> hurdlelist;
	public static long starttime;
	public static long starttime1;
	public static long currenttime;
	public static long currenttime1;
	public static long seconds;
	public static long seconds1;
	public static float downx;
	public static float downy;
public static boolean playbool;
	public static boolean touchboolleft;
	public static boolean touchboolright;
	public static float liney;
	public static float liney1;
	public static float h;
	public static float w;
	Hurdlesprite hurdleobj;
	public static int count;	public static Bitmap power;	public static boolean powerbool;	public static int powercounter;

	public static Bitmap bg1;	public static Bitmap bg2;	public static float bg3x;	public static float bg3y;
	public static boolean pathbool ;	public static float pathpoint;	public static float pathvar;	public static boolean stop;
	public static float tempx;	public static float tempy;	public static float newvar;	public static float gameMoveX;	public static float gameMoveY;
	static Paint paint;

	public static  Bitmap star;

	public static int k1;	public static float k;

public static	Region region1 = new Region();	public static	Region region3 = new Region();
	public static float m1;	public static float m;

	public static Rect src = new Rect();
	public static RectF dst = new RectF();

	/**
	 * Reads GameCanvas.context during class initialisation, so the context must be set before
	 * GamePlay is first used.
	 */
	public static Typeface typeface1 = Typeface.createFromAsset(GameCanvas.context.getAssets(), "YouRookMarbelous.ttf");

	public GamePlay()
	{


		x=0f;
		y=GameCanvas.sh;
		x1=0-GameCanvas.sh;
		y1 = 0f;
	    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		w =GameCanvas.sw;
		h = GameCanvas.sh;
		paint.setColor(Color.RED);
    	m = w*0.5f;
		m1 = h*0.15f;
		paint.setTextSize(GameCanvas.sh*0.10f);
		paint.setShadowLayer(4, 4, 4, Color.BLACK);

		hurdlelist = new Vector<Hurdlesprite>();

				bg2 = BitmapFactory.decodeResource(GameCanvas.context.getResources(), R.drawable.bg2);
        bg2 = Bitmap.createScaledBitmap(bg2, (int)w, (int)h, true);
		mainbg = BitmapFactory.decodeResource(GameCanvas.context.getResources(), R.drawable.mainbg);
	mainbg = Bitmap.createScaledBitmap(mainbg, (int)w, (int)h, true);
		// The second copy shares the first bitmap; only the copy drawn at x switches to bg2 later.
		mainbg2 = mainbg;
	}

	public void draw(Canvas canvas) {
		if(GameCanvas.imagecounter==3)
			canvas.drawBitmap(bg2, 0, x, null);
		else
			canvas.drawBitmap(mainbg, 0, x, null);

			canvas.drawBitmap(mainbg2, 0, x1, null);

        // Once imagecounter is 3, the bg2 stretch adds walls: each frame two polygon outlines are
        // rebuilt, turned into regions clipped to the screen, and a point just beside the ball's
        // centre is tested against each.
        if(GameCanvas.imagecounter==3){
            Path path = new Path();
            Path path1 = new Path();
			// The first left subpath is offset by pathvar - sh, so it starts one screen up and
			// scrolls down; the second subpath stays fixed to the screen.
			path.moveTo(GameCanvas.sw*(0.12f), 0f + pathvar - GameCanvas.sh);
			path.lineTo(GameCanvas.sw*(0.40f), GameCanvas.sh* 0.33f + pathvar -  GameCanvas.sh);
			path.lineTo(GameCanvas.sw*(0.12f), GameCanvas.sh* 0.62f + pathvar -  GameCanvas.sh);
			path.lineTo(GameCanvas.sw*(0.40f), GameCanvas.sh + pathvar - GameCanvas.sh);
			path.lineTo(0f,GameCanvas.sh + pathvar - GameCanvas.sh);
			path.close();

			path.moveTo(GameCanvas.sw*(0.12f), 0f);
			path.lineTo(GameCanvas.sw*(0.40f), GameCanvas.sh* 0.33f);
			path.lineTo(GameCanvas.sw*(0.12f), GameCanvas.sh* 0.62f);
			path.lineTo(GameCanvas.sw*(0.40f), GameCanvas.sh);
			path.lineTo(0f,GameCanvas.sh);
			path.close();

			path1.moveTo(GameCanvas.sw*(1f), 0f + pathvar - GameCanvas.sh);
			path1.lineTo(GameCanvas.sw*(0.6f), 0f + pathvar - GameCanvas.sh);
			path1.lineTo(GameCanvas.sw * 0.88f, GameCanvas.sh * 0.33f +pathvar -  GameCanvas.sh);
			path1.lineTo(GameCanvas.sw*(0.6f), GameCanvas.sh* 0.62f + pathvar -  GameCanvas.sh);
			path1.lineTo(GameCanvas.sw*(0.85f), GameCanvas.sh + pathvar - GameCanvas.sh);
			path1.close();

            // The same step as GameCanvas.speed, so the walls move in step with the background.
            pathvar += GameCanvas.sh*0.015f;
			region1.setPath(path, new Region(0, 0, (int) w, (int) h));
			if(region1.contains((int)(Fishsprite.x-(w * 0.01f)),(int)(Fishsprite.y-h * 0.03f)))
				stop =true;
			region3.setPath(path1, new Region(0, 0, (int) w, (int) h));
			if(region3.contains((int)(Fishsprite.x+(w * 0.01f)),Fishsprite.y))
				stop =true;

	   }
				if(playbool){
					if( GameCanvas.touchcount<=0){
						ScreenManager.Draw_Bitmap((GameCanvas.sw * 0.5f) - (GameCanvas.sw * 0.15f),(GameCanvas.sh * 0.5f) - (GameCanvas.sw * 0.15f),(GameCanvas.sw * 0.5f)  + (GameCanvas.sw * 0.15f),(GameCanvas.sh * 0.5f)  + (GameCanvas.sw * 0.15f),canvas, GameCanvas.playbutton, null);
						ScreenManager.Draw_Bitmap((GameCanvas.sw * 0.5f) - (GameCanvas.sw * 0.08f),(GameCanvas.sh * 0.77f) - (GameCanvas.sw * 0.08f),(GameCanvas.sw * 0.5f)  + (GameCanvas.sw * 0.08f),(GameCanvas.sh * 0.77f)  + (GameCanvas.sw * 0.08f),canvas, GameCanvas.privacy, null);
					}}
		// Counts half-seconds since the last spawn, but only after the first tap and before a
		// crash.
		if(!stop&& GameCanvas.touchcount>=1) {
			if (starttime == 0)
				starttime = System.currentTimeMillis();
			currenttime = System.currentTimeMillis();
			seconds = (currenttime - starttime)/500;

		}
		// With time 3, a hurdle spawns about every 1.5 s; after 15 points, time 2 makes it 1 s.
		// Clearing the three timers afterwards restarts the count.
		if(seconds ==GameCanvas.time&&!stop) {

			// randomnumber is 1 to 6: 1, 5 and 6 give an animated id-1 obstacle (half the spawns),
			// 2 gives an id-2 pearl, and 3 and 4 give an id-3 obstacle.
			int randomnumber = (int) (Math.random() * 6.0) + 1;
			// x lies between 20% and about 75% of screen width; the spawn y is 10% of the height
			// above the top edge.
			float randomxcord = GameCanvas.sw * 0.20f
					+ (int) (Math.random() * (GameCanvas.sw * 0.75f - GameCanvas.sw * 0.20f + 1f));

				if (randomnumber == 1 ||randomnumber ==5 || randomnumber ==6 ) {
					hurdleobj = new Hurdlesprite(GameCanvas.sp, (int)randomxcord,
							(int) (0f-(GameCanvas.sh*0.10f)), 10, 10,(int)(GameCanvas.sw*(0.08f)),(int)(GameCanvas.sh*(0.04)),1);
					hurdlelist.add(hurdleobj);
				}
			if (randomnumber ==2) {
					hurdleobj = new Hurdlesprite(GameCanvas.pearl, (int)randomxcord,
							(int) (0f-(GameCanvas.sh*0.10f)), 1, 1,(int)(GameCanvas.sw*(27f/GameCanvas.sw)),(int)(GameCanvas.sh*(26f/GameCanvas.sh)),2);
					hurdlelist.add(hurdleobj);
				}
			if (randomnumber ==3 || randomnumber ==4) {
				hurdleobj = new Hurdlesprite(GameCanvas.hurdle2, (int)randomxcord,
						(int) (0f-(GameCanvas.sh*0.10f)), 1, 1,(int)(GameCanvas.sw*(0.08)),(int)(GameCanvas.sh*(0.04f)),3);
				hurdlelist.add(hurdleobj);
			}
	        		seconds = 0;
					currenttime = 0;
					starttime = 0;
				}
			Enumeration<Hurdlesprite> hurdleenumerator = hurdlelist.elements();
				while(hurdleenumerator.hasMoreElements())
			{
	        Hurdlesprite hurdle = 	hurdleenumerator.nextElement();
			// Only id-1 obstacles advance their animation frame.
			if(hurdle.id==1)
			hurdle.update(System.currentTimeMillis());
			hurdle.draw(canvas);
			// An overlap with id 1 or id 3 ends the run unless a pearl power-up is active; pearls
			// are handled in the next loop.
			if (GameCanvas.fishobj.destRect1.intersect(hurdle.destRect1))
			{	if(powerbool==false) {
				if(hurdle.id==1 ||hurdle.id==3) {
					stop = true;
				}
			}

			}
			}
		Enumeration<Hurdlesprite> removalenumerator = hurdlelist.elements();
		while(removalenumerator.hasMoreElements())
		{
	        Hurdlesprite hurdle = 	removalenumerator.nextElement();
		            // Hurdles below the bottom edge are dropped from the list.
		            if(hurdle.y>GameCanvas.sh)
			hurdlelist.remove(hurdle);
			if (GameCanvas.fishobj.destRect1.intersect(hurdle.destRect1))

				if(hurdle.id==2)
			{	if(powerbool==false) {
					powerbool = true;
				}
					else
			    {
				powerbool = true;
				powercounter = 0;
			}
				   hurdlelist.remove(hurdle);
				}


			}
		if(GameCanvas.touchcount>=1)
		{

			// The score is centred on 85% of screen width, near the top.
			canvas.drawText(""+GameCanvas.points,((GameCanvas.sw*0.85f)-paint.measureText(""+GameCanvas.points) / 2),GameCanvas.sh*0.1f, paint);

		}


		// The title shows until the ball is in place and a second tap has been made.
		if(!playbool||GameCanvas.touchcount<=1)
	ScreenManager.Draw_Bitmap(m-w*0.43f,m1-h*0.11f,m+w*0.43f,m1+h*0.11f,canvas,GameCanvas.name,null);
        GameCanvas.fishobj.update(System.currentTimeMillis());
			GameCanvas.fishobj.draw(canvas);

			if(!stop)
				update();
			// Background recycling: when the copy at x1 has scrolled to within one step of the
			// top, the copy at x jumps one screen above it. flag1 and flag2 let each swap happen
			// once per pass. On a 1920-pixel screen, x1 starts at -1920 and after 66 steps is
			// -19.2, within -28.8, so x is set to -1920. A pending switch to bg2 takes effect
			// here, so bg2 enters from above.
			if(x1 >= 0-GameCanvas.sh*0.015f&&flag1==1){
				x =  0-GameCanvas.sh;
				y = 0;
				if(drawimage==true)
				GameCanvas.imagecounter=3;
                pathvar=0;
				flag1 ++;
				flag2 = 1;
			}
			if(x  >=  0-GameCanvas.sh*0.015f&&flag2==1){
				x1 = 0-GameCanvas.sh;
				y1 = 0;
				flag2++;
				flag1 = 1;
			}
		// count grows once per frame after the first tap and stops near 1601, so after about 1500
		// frames the next swap brings in the walled stretch.
		if(count >= 1500 &&  x1>= 0&&GameCanvas.touchcount>1)
		{
			drawimage = true;

		}
		if(GameCanvas.touchcount>= 1&&count<=1600)
	    	count++;

			if(!stop){
				x += GameCanvas.speed ;
				x1 += GameCanvas.speed;
				y += GameCanvas.speed;
				y1 += GameCanvas.speed;}
			// After a crash, scrolling has stopped and 50 more frames pass. The best score is then
			// updated and, when signed in, sent to the Google Play Games leaderboard, and the
			// game-over screen takes over.
			if(stop) {
				counter++;
				if(counter>50){
					counter =0;
					if(GameCanvas.points>=Gameover.highestscore)
						Gameover.highestscore = GameCanvas.points;

				try {
					if(MainActivity.mainactive.isSignedIn())
					Games.Leaderboards.submitScore(MainActivity.googleApi,MainActivity.mainactive.getString(R.string.leaderboard), GameCanvas.points);

				}catch(Exception e)
				{}
					GameCanvas.gamePlayBool = false;
					GameCanvas.gameOverBool = true;
				}
			}
		}

	private void update() {
			
			// The power-up lasts 200 calls, one per frame while not stopped.
			if(powerbool) {
				powercounter++;
			if(powercounter>=200)	{
				powercounter=0;
				powerbool=false;
			}	  }
		// At the start the ball rises from the bottom edge by 0.5% of the height per frame until
		// it reaches 70% of the height; only then is steering enabled.
		if(GameCanvas.fishobj.y >= GameCanvas.sh*0.7f)
		GameCanvas.fishobj.y -= GameCanvas.sh*(0.005f);
		else
			playbool=true;
	if(playbool) {
		if (touchboolleft) {
			if (GameCanvas.fishobj.y <= GameCanvas.sh*0.7f)
			GameCanvas.fishobj.x += GameCanvas.sw*0.008f;


		}
		if (touchboolright) {
			if (GameCanvas.fishobj.y <= GameCanvas.sh*0.7f)
			GameCanvas.fishobj.x -= GameCanvas.sw*0.008f;
		}
		// Steering past 15% or 85% of screen width, measured from the ball's 3% half-width, ends
		// the run and clears the spawn timer.
		if(GameCanvas.fishobj.x+(GameCanvas.sw*0.03f)>=GameCanvas.sw*0.85f||GameCanvas.fishobj.x-(GameCanvas.sw*0.03f)<= GameCanvas.sw*0.15f ){

			stop = true;
			seconds = 0;
			currenttime = 0;
			starttime = 0;
		}
	}

		if(!stop) {
			if (GameCanvas.touchcount >= 1) {
				if (starttime1 == 0)
					starttime1 = System.currentTimeMillis();
				currenttime1 = System.currentTimeMillis();

				// Whole seconds since the last point; a point is added each time this reaches 2,
				// so the score grows by one about every 2 s of play.
				seconds1 = (currenttime1 - starttime1) / 1000;
				if (seconds1 == 2) {
					GameCanvas.points++;
					if(GameCanvas.points>=15)
				    	GameCanvas.time=2;
					seconds1 = 0;
					starttime1 = 0;
					currenttime1 = 0;
				}

			}


		}
	}


	public void touch(MotionEvent ev) {


		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			float downx = ev.getX();
			float downy = ev.getY();
			// Taps count only once the ball is in place. The first tap must land in the play
			// button's area and sets touchcount to 1. Every later tap adds one, and the parity
			// picks the direction: odd sets touchboolright, which update turns into decreasing x,
			// and even sets touchboolleft, which increases x.
			if(playbool) {
				if( (downx>=(GameCanvas.sw * 0.35f)&&downx<=(GameCanvas.sw * 0.75f)&&downy>=(GameCanvas.sw * 0.35f)&&
						downy<=(GameCanvas.sh * 0.75f))&& GameCanvas.touchcount<=0)
				{
					GameCanvas.touchcount=1;
					if (GameCanvas.touchcount >= 1) {
						if (GameCanvas.touchcount % 2 == 0) {
							touchboolright = false;
							touchboolleft = true;

						} else {
							touchboolleft = false;
							touchboolright = true;
						}
					}
				}
				else if(downx>=(GameCanvas.sw * 0.42f)&&downx<=(GameCanvas.sw * 0.58f)&&downy>=(GameCanvas.sh * 0.77f)-(GameCanvas.sw * 0.08f)&&
						downy<=(GameCanvas.sh * 0.77f)+(GameCanvas.sw * 0.08f))
				{


					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/"));
					GameCanvas.context.startActivity(i);
				}
				else if (GameCanvas.touchcount >= 1) {
					GameCanvas.touchcount++;
					if (GameCanvas.touchcount >= 1) {
						if (GameCanvas.touchcount % 2 == 0) {
							touchboolright = false;
							touchboolleft = true;

						} else {
							touchboolleft = false;
							touchboolright = true;
						}
					}
				}

		}
			break;
			
		case MotionEvent.ACTION_MOVE:

			break;

		case MotionEvent.ACTION_UP:
			
			break;
		}

	}

	}
