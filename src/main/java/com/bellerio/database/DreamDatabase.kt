/*
 * Room database for dream entries and their categories, shared as one lazily built instance.
 * getDatabase creates it from the application context on first call, then reuses it. It is opened
 * from a database file path and allows main-thread queries.
 */
package com.bellerio.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bellerio.database.dao.DreamCategoryDao
import com.bellerio.database.dao.DreamDao
import com.bellerio.database.entity.DreamCategoryEntity
import com.bellerio.database.entity.DreamEntity
import app.init.AppContextHolder

@Database(
    entities = [DreamEntity::class, DreamCategoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class DreamDatabase : RoomDatabase() {

    abstract fun getDreamDao(): DreamDao

    abstract fun getDreamCategoryDao(): DreamCategoryDao

    companion object {

        private const val DB_NAME = "dream.db"

        @Volatile
        private var INSTANCE: DreamDatabase? = null

        private fun buildDatabase(context: Context): DreamDatabase {
            // This resolves to the app's standard database directory under DB_NAME, the same name
            // passed to the builder below.
            val dbPath = context.getDatabasePath(DB_NAME)
            return Room.databaseBuilder(context, DreamDatabase::class.java, DB_NAME)
                .createFromFile(dbPath)
                .allowMainThreadQueries()
                .build()
        }

        /**
         * The unlocked first check skips synchronization once INSTANCE is set. The locked second
         * check prevents a duplicate build.
         */
        fun getDatabase(): DreamDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: run {
                val context = AppContextHolder.getAppContext()
                buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
    }

}
