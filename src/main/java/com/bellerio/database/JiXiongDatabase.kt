/*
 * Room database for a single JiXiongEntity table, shared as one lazily built instance created from
 * the application context. It follows the same pattern as the dream database: opened from a file
 * path and with main-thread queries allowed.
 */
package com.bellerio.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bellerio.database.dao.JiXiongDao
import com.bellerio.database.entity.JiXiongEntity
import app.init.AppContextHolder

@Database(
    entities = [JiXiongEntity::class],
    version = 1,
    exportSchema = false
)
abstract class JiXiongDatabase : RoomDatabase() {

    abstract fun getJiXiongDao(): JiXiongDao

    companion object {

        @Volatile
        private var INSTANCE: JiXiongDatabase? = null

        private fun buildDatabase(context: Context): JiXiongDatabase {
            // The same file name is used both for the file path and for the database name given to
            // Room.
            val dbPath = context.getDatabasePath("huangli_jixiong.db")
            return Room.databaseBuilder(context, JiXiongDatabase::class.java, "huangli_jixiong.db")
                .createFromFile(dbPath)
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Double-checked locking on the companion object means only the first caller, or the first
         * to win a race, builds the database.
         */
        fun getDatabase() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: run {
                val context = AppContextHolder.getAppContext()
                buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
