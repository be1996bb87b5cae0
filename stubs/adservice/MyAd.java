// Stand-in for the ad service, which can't be had here: it shows no ads,
// it only keeps the state that the game's calls set.
package adservice;

import android.app.Activity;
import android.widget.RelativeLayout;

public class MyAd {
	private static MyAd instance;
	public boolean running, topVisible, bottomVisible, interstitialLoaded, fullPageShowing;

	public static synchronized MyAd getInstance() {
		if (instance == null)
			instance = new MyAd();
		return instance;
	}

	public void addView(Activity activity, RelativeLayout layout, boolean top,
			boolean bottom, boolean fullPage, int cid, int pid, boolean test) {
	}

	public void loadInterstitial() {
		interstitialLoaded = true;
	}

	// shows the loaded full-page ad, if any
	public void isInterstitial() {
		fullPageShowing = interstitialLoaded;
		interstitialLoaded = false;
	}

	// hides a showing full-page ad and says whether there was one
	public boolean hideFullPageAd() {
		boolean wasShowing = fullPageShowing;
		fullPageShowing = false;
		return wasShowing;
	}

	public void StartAdService() {
		running = true;
	}

	public void StopAdService() {
		running = false;
	}

	public void isTopAdVisible(boolean visible) {
		topVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomVisible = visible;
	}
}
