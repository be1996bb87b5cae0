// Stand-in for Google Play services' api client, which can't be had here:
// connecting signs in at once, with no account behind it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		// Connects at once, unlike Play services, where connect() is asynchronous.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
