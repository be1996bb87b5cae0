/*
 * Hosts the game. The constructor publishes the instance in the static mainactive so other classes
 * can reach it. onCreate goes fullscreen, inflates the layout, attaches ads and preloads an
 * interstitial. Pause and resume stop and start the ad service, then save or reload the best score
 * in preferences. The back key either closes a full-page ad or asks whether to quit. A successful
 * sign-in stores the API client that the game-over leaderboard button uses.
 */
package com.ralvirio.rollingball;

import adservice.MyAd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;

import tg.basegame.BaseGameActivity;

import utility.Defaultdata;

public class MainActivity extends BaseGameActivity {
	public static MainActivity mainactive;
	RelativeLayout rl;
	public static MyAd adService;
	static public GoogleApiClient googleApi;

	public MainActivity() {
		// The static reference always points at the most recently constructed activity.
		mainactive = this;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		rl = findViewById(R.id.rl);
		adService = MyAd.getInstance();
		adService.addView(this, rl, true, true, true, Defaultdata.cid, Defaultdata.pid_game, true);
		adService.loadInterstitial();
		Defaultdata.store(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		adService.StopAdService();
		saveState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adService.StartAdService();
		getState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// When a full-page ad was hidden, back only reloads the interstitial and shows no
			// dialog.
			if (adService.hideFullPageAd()) {
				adService.loadInterstitial();
			} else {
				if (GameCanvas.mainPageBool || GameCanvas.gamePlayBool
						|| GameCanvas.gameOverBool) {
					AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
					alertbox.setTitle(" Rolling Ball ");

					// This replaces the title set just above, so the dialog shows only this one.
					alertbox.setTitle("WANT TO CLOSE ??? ").setIcon(R.drawable.icon);
					alertbox.setIcon(R.drawable.icon);
					alertbox.setCancelable(false);
					alertbox.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
	
								@Override
								public void onClick(DialogInterface dialog, int which) {
									exit();
								}
							});
					// "Rate It" also just runs exit(), the same as "Yes". "No" only dismisses the
					// dialog.
					alertbox.setNeutralButton("Rate It",
							new DialogInterface.OnClickListener() {
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
									exit();
								}
							});
					alertbox.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					alertbox.show();

			}

		}

		}
		return false;
	}

	public void exit() {
		// The score is saved first, because System.exit ends the process right after finish().
		saveState();
		finish();
		System.exit(0);

	}

	public void getState() {
		SharedPreferences state = getPreferences(MODE_PRIVATE);
		if (state.contains("highestscore")) {
			// The score is stored as a String by saveState, so it parses back to the same int. A
			// non-numeric stored value would throw NumberFormatException.
			Gameover.highestscore = Integer.parseInt(
					state.getString("highestscore", null));
		}
	}

	public void saveState() {
		SharedPreferences state = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = state.edit();
		editor.putString("highestscore", String.valueOf(Gameover.highestscore));
		// commit() writes synchronously before returning.
		editor.commit();
	}

	@Override
	public void onSignInFailed() {
		

	}

	@Override
	public void onSignInSucceeded() {
		// googleApi stays null until a sign-in succeeds.
		googleApi = getApiClient();
	}
}
