/*
 * Receives Firebase Cloud Messaging callbacks and only logs them. A new token calls
 * sendRegistrationToServer, whose body is empty. An incoming message logs its sender, plus its
 * notification body when one is present.
 */
package com.ixmebex.musajjal;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token value itself is not written to the log.
        Log.d("MyFirebaseMsgService", "Refreshed token");

        sendRegistrationToServer();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("MyFirebaseMsgService", "From: " + message.getFrom());

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + message.getNotification().getBody());
        }


    }

    public final void sendRegistrationToServer() {
        // Nothing is sent to a server.
    }
}
