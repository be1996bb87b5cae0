// Stand-in for Google Play Games, which can't be had here: the leaderboards
// live in this process and keep the best score submitted to each id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		public static final Map<String, Long> best = new HashMap<String, Long>();

		public static synchronized void submitScore(GoogleApiClient client,
				String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || score > old)
				best.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}
