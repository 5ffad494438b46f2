package com.vellara.amkmerchant.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.vellara.amkmerchant.database.AppDataBase
import com.vellara.amkmerchant.database.DataBaseHelper
import com.vellara.amkmerchant.ui.fragments.notification.NotificationModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stores each received push, with the time it came, for the notifications tab.
 */
class AmkFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A data-only message carries its title and body in the data map.
        val notification = remoteMessage.getNotification()
        val model = NotificationModel(
            title = notification?.getTitle() ?: remoteMessage.getData()["title"],
            body = notification?.getBody() ?: remoteMessage.getData()["body"],
            date = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(Date())
        )
        AppDataBase.getAppDatabase(this).notificationSQL()
            .insert(DataBaseHelper.getInstance().toNotificationTable(model))
    }
}
