/*
 * Handles the broadcast by logging it and starting RemindPlayGameService, which builds and posts
 * the reminder notification.
 */
package com.elvitra.animalconnectdeluxe.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RemindPlayGameReceiver extends BroadcastReceiver {
	String TAG = "RemindPlayGameReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "RemindPlayGameReceiver:onReceive");
		Intent service = new Intent(context, RemindPlayGameService.class);
        // The receiver does no notification work itself; it only starts the service.
        context.startService(service);
	}

}
