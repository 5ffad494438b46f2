/*
 * Room database with one table, NotificationTable, at schema version 1, handed out as a single
 * shared instance by getAppDatabase. Callers reach the notification queries through
 * notificationSQL() on that instance.
 */
package com.vellara.amkmerchant.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.vellara.amkmerchant.constants.DATABASE_NAME

@Database(entities = arrayOf(NotificationTable::class), version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract fun notificationSQL(): NotificationSQL

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        // ================= Return database ==============
        fun getAppDatabase(context: Context): AppDataBase {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases. It uses applicationContext, so no Activity is held, and
                // it allows main-thread queries, so DAO calls can block the UI thread.
                synchronized(AppDataBase::class) {

                    // ------------ Create database ----------
                    if (instance == null) instance = Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, DATABASE_NAME)
                        .allowMainThreadQueries().build()
                }
            }
            return instance!!
        }
    }
}
