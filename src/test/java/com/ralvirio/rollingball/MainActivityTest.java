package com.ralvirio.rollingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adservice.MyAd;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utility.Defaultdata;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsTheGameCanvasWithItsArtAdsAndStoreLinks() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		RelativeLayout rl = activity.findViewById(R.id.rl);
		assertTrue(rl.getChildAt(0) instanceof GameCanvas);
		assertEquals(120, GameCanvas.ball.getWidth());
		assertEquals(100, GameCanvas.sp.getWidth());
		assertNotNull(GamePlay.typeface1);
		assertSame(MyAd.getInstance(), MainActivity.adService);
		assertTrue(MainActivity.adService.running);
		assertTrue(MainActivity.adService.interstitialLoaded);
		assertEquals("https://play.google.com/store/apps/details?id=com.ralvirio.rollingball",
				Defaultdata.RateUrl);
	}
}
