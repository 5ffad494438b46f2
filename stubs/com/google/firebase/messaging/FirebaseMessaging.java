// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), which
// needs a Firebase project and Play services: the device's push token is made here and kept.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The app's messaging instance. The token is made once (a random UUID) and kept with the auto-init
 * flag in the application's shared preferences, so it stays the same across launches.
 */
public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTO_INIT = "auto_init";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The device's token, made and kept on first use. */
    public Task<String> getToken() {
        SharedPreferences preferences = preferences();
        synchronized (this) {
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        }
    }

    /** On unless it was turned off. */
    public boolean isAutoInitEnabled() {
        return preferences().getBoolean(KEY_AUTO_INIT, true);
    }

    public void setAutoInitEnabled(boolean enable) {
        preferences().edit().putBoolean(KEY_AUTO_INIT, enable).apply();
    }

    /**
     * The real library finds the application through the FirebaseApp its content provider starts;
     * here it is the process's application, which the framework keeps.
     */
    private static SharedPreferences preferences() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
        if (application == null) {
            throw new IllegalStateException("No application to keep the token in");
        }
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
