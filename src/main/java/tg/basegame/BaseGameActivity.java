package tg.basegame;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

// An activity that holds the Play Games api client and signs in through it.
public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	/**
	 * The outcome is read straight after connect(), so each call runs exactly one of the two
	 * callbacks.
	 */
	public void beginUserInitiatedSignIn() {
		apiClient.connect();
		if (apiClient.isConnected())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
