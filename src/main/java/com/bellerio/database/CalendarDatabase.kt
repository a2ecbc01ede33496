/*
 * Declares the Room database for festival, festival detail, holiday and two ad tables, and hands
 * out one shared instance. getDatabase builds the instance on first use from the application
 * context and reuses it afterwards. Callers reach each table through the DAO getters on that
 * instance.
 */
package com.bellerio.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bellerio.database.dao.AdCalendarDao
import com.bellerio.database.dao.AdCornerDao
import com.bellerio.database.dao.FestivalDao
import com.bellerio.database.dao.FestivalDetailDao
import com.bellerio.database.dao.HolidayDao
import com.bellerio.database.entity.AdCalEntity
import com.bellerio.database.entity.AdCornerEntity
import com.bellerio.database.entity.FestivalDetailEntity
import com.bellerio.database.entity.FestivalEntity
import com.bellerio.database.entity.HolidayEntity
import app.init.AppContextHolder

@Database(
    entities = [FestivalEntity::class, FestivalDetailEntity::class, HolidayEntity::class, AdCalEntity::class, AdCornerEntity::class],
    version = 1,
    exportSchema = false
)
abstract class CalendarDatabase : RoomDatabase() {

    abstract fun getFestivalDao(): FestivalDao
    abstract fun getFestivalDetailDao(): FestivalDetailDao
    abstract fun getHolidayDao(): HolidayDao
    abstract fun getAdCalendarDao(): AdCalendarDao
    abstract fun getAdCornerDao(): AdCornerDao

    companion object {

        private const val DB_NAME = "calendar-db"

        /**
         * Volatile lets a thread checking outside the lock see an instance that another thread has
         * fully stored.
         */
        @Volatile
        private var INSTANCE: CalendarDatabase? = null

        private fun buildDatabase(context: Context): CalendarDatabase {
            // Unlike the other two databases, this one is not seeded from a file and does not
            // allow main-thread queries. Its DAO calls must therefore run off the main thread.
            return Room.databaseBuilder(context, CalendarDatabase::class.java, DB_NAME)
                .build()
        }

        /**
         * The second null check inside synchronized stops two threads that both saw null from
         * building two instances.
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
