// Stand-in for Firebase Cloud Messaging (see README).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

/** The push token is random, made once per run. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() { return new Task<>(token); }
}
