// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which needs
// a Firebase project and Play services: a push message, made from the extras FCM delivers or from
// a title, a body and data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message. Its extras hold the notification under "gcm.notification.title" and
 * "gcm.notification.body", as FCM delivers them, and the data under their own keys.
 */
public final class RemoteMessage {
    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message with a notification of this title and body (either may be null) and data. */
    public RemoteMessage(String title, String body, Map<String, String> data) {
        this(new Bundle());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        if (title != null) {
            bundle.putString(KEY_TITLE, title);
        }
        if (body != null) {
            bundle.putString(KEY_BODY, body);
        }
    }

    /** The data pairs: every extra but FCM's own (gcm.*, google.*, from, message_type, collapse_key). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.startsWith("gcm.") && !key.startsWith("google.")
                    && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key")) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification, or null when the message carries neither a title nor a body. */
    public Notification getNotification() {
        String title = bundle.getString(KEY_TITLE);
        String body = bundle.getString(KEY_BODY);
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
