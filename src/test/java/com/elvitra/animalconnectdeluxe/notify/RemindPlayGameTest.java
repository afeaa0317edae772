/*
 * Robolectric tests follow the reminder from broadcast to tapped notification: a broadcast to the
 * receiver must start the reminder service, each start command must post the same single
 * notification, and tapping it must open the game scene. The helpers build on each other, so every
 * test reuses the broadcast and service-start steps.
 */
package com.elvitra.animalconnectdeluxe.notify;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.provider.Settings;
import com.elvitra.animalconnectdeluxe.GameSceneActivity;
import com.elvitra.animalconnectdeluxe.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class RemindPlayGameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent broadcastReminder() {
        app.sendBroadcast(new Intent(app, RemindPlayGameReceiver.class));
        // The broadcast is delivered on the main looper, so without idling it the receiver never
        // runs and no started service is recorded.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    private Notification postReminderTwice() {
        Intent start = broadcastReminder();
        Service service = Robolectric.buildService(RemindPlayGameService.class, start).get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        // A second start (id 2) checks that a repeated start replaces the notification instead of
        // adding one, and that the service stops itself with the latest start id.
        service.onStartCommand(start, 0, 2);
        assertEquals(2, shadowOf(service).getStopSelfId());
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        // A count of one after two starts shows the second post replaced the first.
        assertEquals(1, manager.size());
        return manager.getNotification(0);
    }

    @Test
    public void broadcastStartsReminderService() {
        Intent start = broadcastReminder();
        assertEquals(RemindPlayGameService.class.getName(), app.getPackageManager().resolveService(start, 0).serviceInfo.name);
    }

    @Test
    public void eachStartPostsTheSameReminder() {
        Notification reminder = postReminderTwice();
        assertEquals(app.getText(R.string.app_name), shadowOf(reminder).getContentTitle());
        assertEquals(app.getText(R.string.remind_play_game_message), shadowOf(reminder).getContentText());
        assertEquals(R.drawable.icon, reminder.icon);
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, reminder.sound);
        // Masking keeps the check indifferent to any other flags set on the notification.
        assertEquals(Notification.FLAG_AUTO_CANCEL, reminder.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void reminderOpensGameScene() throws Exception {
        postReminderTwice().contentIntent.send();
        // Sending the pending intent queues the activity start, and idling lets it be recorded.
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GameSceneActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, opened.getFlags() & flags);
    }
}
