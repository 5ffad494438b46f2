// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging),
// which needs a Firebase project and Play services: the service that push messages reach.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The app subclasses this to handle push messages. A message arrives as FCM sends it, as a start
 * of the service with action "com.google.android.c2dm.intent.RECEIVE" whose extras make the
 * RemoteMessage handed to onMessageReceived.
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** Called on the main thread for each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with a new token for this device. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
