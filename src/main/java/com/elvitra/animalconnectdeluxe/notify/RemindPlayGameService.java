/*
 * Posts a reminder notification whose tap opens GameSceneActivity, then stops itself. Each start
 * command builds the notification afresh and posts it under the fixed id 0, so a newer reminder
 * replaces one still on screen.
 */
package com.elvitra.animalconnectdeluxe.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elvitra.animalconnectdeluxe.GameSceneActivity;
import com.elvitra.animalconnectdeluxe.R;

public class RemindPlayGameService extends Service {
    String TAG = "RemindPlayGameService";

    private NotificationManager mManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.i(TAG, "RemindPlayGameService:onStartCommand");

        mManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent gameIntent = new Intent(getApplicationContext(), GameSceneActivity.class);
        // With both flags, an existing GameSceneActivity in the task gets the intent after the
        // activities above it are cleared, instead of a second instance being stacked.
        gameIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, gameIntent, 0);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification noti = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(getApplicationContext().getText(R.string.app_name))
                .setContentText(getApplicationContext().getText(R.string.remind_play_game_message))
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setSound(soundUri)
                .build();
        mManager.notify(0, noti);
        // stopSelf with this start id ends the service only if no later start request has arrived
        // meanwhile.
        stopSelf(startId);

        // If the process is killed, the system will not recreate the service to repeat the
        // reminder.
        return Service.START_NOT_STICKY;
    }
}
