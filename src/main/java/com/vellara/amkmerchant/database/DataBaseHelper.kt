/*
 * Stateless singleton, created eagerly, that copies title, body and date between a
 * NotificationModel and a NotificationTable row.
 */
package com.vellara.amkmerchant.database

import com.vellara.amkmerchant.ui.fragments.notification.NotificationModel

class DataBaseHelper private constructor() {
    companion object {
        private val instance = DataBaseHelper()
        fun getInstance(): DataBaseHelper {
            return instance
        }
    }

    // --------------------------- Convert model <-> row ------------------------------
    fun toNotificationTable(value: NotificationModel): NotificationTable {
        // The model's id is not copied, so the new row keeps whatever id NotificationTable starts
        // with.
        val row = NotificationTable()
        row.title = value.title
        row.body = value.body
        row.date = value.date
        return row
    }

    fun toNotificationModel(value: NotificationTable): NotificationModel {
        // The reverse copy also carries id, so a model read back from the database keeps its
        // stored id.
        val model = NotificationModel()
        model.id = value.id
        model.title = value.title
        model.body = value.body
        model.date = value.date
        return model
    }
}
