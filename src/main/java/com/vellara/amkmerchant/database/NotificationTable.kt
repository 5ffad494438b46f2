package com.vellara.amkmerchant.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the notification table. An id of 0 lets Room assign the next one on insert.
 */
@Entity(tableName = "notification")
class NotificationTable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var title: String? = null
    var body: String? = null
    var date: String? = null
}
