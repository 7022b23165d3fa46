package com.ixmebex.musajjal;

import android.util.Log;

import c.f.d.w.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void g(String token) {
        // Only a fixed text is logged; the token itself is neither logged nor stored.
        Log.d("MyFirebaseMsgService", "Refreshed token");

        sendRegistrationToServer();
    }

    @Override
    public void e(b_2 message) {
        Log.d("MyFirebaseMsgService", "From: " + message.b.getString("from"));

        // Check if message contains a notification payload.
        if (message.k() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + message.k().a);
        }


    }

    /**
     * Takes no arguments, so the refreshed token is not handed on.
     */
    public final void sendRegistrationToServer() {
        // Nothing is sent to a server.
    }
}
