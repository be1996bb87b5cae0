/*
 * Tests of MainActivity on its own, with no game thread driven by the tests: launch, pause and
 * resume, the back key, and the store links. Each test builds its own activity; the game's static
 * flags are set directly to choose which screen the back key acts on. The activity's exit path
 * ends in System.exit, so one test turns that exit into an exception to keep the test run alive.
 */
package com.ralvirio.rollingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import adservice.MyAd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import utility.Defaultdata;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsTheGameCanvasWithItsArtAdsAndStoreLinks() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		RelativeLayout rl = activity.findViewById(R.id.rl);
		// After setup the game canvas is the layout's first child, and its bitmaps and typeface
		// are already loaded.
		assertTrue(rl.getChildAt(0) instanceof GameCanvas);
		assertEquals(120, GameCanvas.ball.getWidth());
		assertEquals(100, GameCanvas.sp.getWidth());
		assertNotNull(GamePlay.typeface1);
		// adService is the shared instance, started on launch with an interstitial loaded.
		assertSame(MyAd.getInstance(), MainActivity.adService);
		assertTrue(MainActivity.adService.running);
		assertTrue(MainActivity.adService.interstitialLoaded);
		assertEquals("https://play.google.com/store/apps/details?id=com.ralvirio.rollingball",
				Defaultdata.RateUrl);
	}

	@Test
	public void theBestScoreOutlivesPauseAndResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Gameover.highestscore = 42;
		// Pause stops the ad service and stores the best score; zeroing it before resume shows
		// that resume reads the stored 42 back.
		controller.pause();
		assertFalse(MainActivity.adService.running);
		Gameover.highestscore = 0;
		controller.resume();
		assertEquals(42, Gameover.highestscore);
	}

	private static void back(MainActivity activity) {
		// Sends only a key-down, straight to onKeyDown.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backHidesAShowingFullPageAdAndLoadsAnother() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameCanvas.gamePlayBool = true;
		// isInterstitial shows the loaded ad; back then hides it and loads the next one instead of
		// asking to close.
		MainActivity.adService.isInterstitial();
		back(activity);
		assertFalse(MainActivity.adService.fullPageShowing);
		assertTrue(MainActivity.adService.interstitialLoaded);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backOnTheGameAsksToCloseNoKeepsItYesSavesTheBestScoreAndExits() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no ad showing and both flags false, back shows no dialog.
		MainActivity.adService.hideFullPageAd();
		GameCanvas.gamePlayBool = GameCanvas.gameOverBool = false;
		back(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		GameCanvas.gameOverBool = true;
		back(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("WANT TO CLOSE ??? ", shadowOf(dialog).getTitle().toString());
		// The negative button only closes the dialog; idling the looper runs its posted work so
		// isFinishing can be checked.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		back(activity);
		Gameover.highestscore = 17;
		// The yes button ends in System.exit; this manager lets every other check pass but turns
		// exit into a SecurityException, so the test can go on to check finishing and the saved
		// score. It is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("no exit");
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		// The best score is saved as a string under "highestscore" in the activity's private
		// preferences.
		assertEquals("17", activity.getPreferences(Context.MODE_PRIVATE).getString("highestscore", null));
	}

	@Test
	public void storeLinksAndInstalledPackages() {
		Context context = RuntimeEnvironment.getApplication();
		Defaultdata.store(context);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Dev+House", Defaultdata.defaultUrl);
		PackageInfo market = new PackageInfo();
		market.packageName = "com.slideme.sam.manager";
		// The package manager knows of this package only once it is installed here, so the lookup
		// finds it and not an absent name.
		shadowOf(context.getPackageManager()).installPackage(market);
		assertTrue(Defaultdata.isApplicationIstalledByPackageName("com.slideme.sam.manager", context));
		assertFalse(Defaultdata.isApplicationIstalledByPackageName("com.example.absent", context));
	}
}
