package com.evtavik.smartrc.my.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The notification box database; Room builds NotiDb_Impl from it.
 */
@Database(entities = [NotiEntity::class], version = 2)
abstract class NotiDb : RoomDatabase() {
    abstract fun getNotiDao(): NotiDao

    companion object {
        private const val DB_NAME = "my_noti.db"

        @Volatile
        private var instance: NotiDb? = null

        // MyUtils reads the unread count on the caller's thread, so main-thread queries are allowed.
        @JvmStatic
        fun getInstance(context: Context): NotiDb =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, NotiDb::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
    }
}
