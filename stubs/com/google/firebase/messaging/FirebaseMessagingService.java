// Stand-in for Firebase Cloud Messaging: the service the push host hands messages and new
// tokens to. A plain Service; nothing binds to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The host issued a new registration token. */
    public void onNewToken(String token) {
    }
}
