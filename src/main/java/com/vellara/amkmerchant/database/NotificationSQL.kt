/*
 * Room DAO for the notification table. It reads all rows, inserts rows (replacing on a key
 * conflict), updates or deletes the rows passed in, and can clear the table. No method is suspend,
 * so each call runs on the caller's thread.
 */
package com.vellara.amkmerchant.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationSQL {
    // ================ Read data ==================
    @Query("SELECT * FROM notification")
    fun getAll(): Array<NotificationTable>

    // ================ Insert data ==================
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg notifications: NotificationTable)

    // ================ Update data ==================
    @Update
    fun update(vararg notifications: NotificationTable)

    // ================ Delete data ==================
    @Delete
    fun delete(vararg notifications: NotificationTable)

    /**
     * Removes every row in one statement, whereas delete removes only the rows passed in.
     */
    @Query("DELETE FROM notification")
    fun deleteAll()
}
