/*
 * Defines the Room database that holds the events table and opens a named instance of it. Upgrades
 * from version 1 run the two migrations in order, and any other upgrade path that has no migration
 * drops and recreates the data.
 */
package com.zenvitec.bi.data.repository.event.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenvitec.bi.data.model.EventData

@Database(entities = [EventData::class], version = 3)
abstract class BIDatabase : RoomDatabase() {

    abstract fun eventDao(): EventsDao

    companion object {
        /**
         * Adds the unit_id column to events.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE events ADD COLUMN unit_id INTEGER")
            }
        }

        /**
         * Indexes created_at, the column that the DAO filters and deletes by.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE INDEX IF NOT EXISTS index_events_created_at ON events(created_at)")
            }
        }

        @JvmStatic
        fun createInstance(context: Context, instanceName: String): BIDatabase {
            // A non-empty instanceName gives a separate database file: "Main" opens
            // "bi-database_main", and an empty name opens "bi-database".
            var postfix = ""
            if (instanceName.length > 0) {
                postfix = "_" + instanceName.toLowerCase()
            }

            return Room.databaseBuilder(context, BIDatabase::class.java, "bi-database" + postfix)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
