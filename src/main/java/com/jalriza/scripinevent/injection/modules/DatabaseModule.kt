/*
 * Builds the single Room database for the graph and exposes its ScripelDao.
 */
package com.jalriza.scripinevent.injection.modules

import android.content.Context
import android.os.Debug
import androidx.room.Room
import com.jalriza.scripinevent.data.db.ScripinDatabase
import com.jalriza.scripinevent.data.db.dao.ScripelDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(context: Context): ScripinDatabase {
        val builder = Room.databaseBuilder(context, ScripinDatabase::class.java, DATABASE_NAME)
        // When a schema version change has no migration, Room drops and recreates the tables, so
        // stored rows are lost instead of the app crashing.
        builder.fallbackToDestructiveMigration()

        // This check runs once, when the database is first built, so main-thread queries are
        // allowed only if a debugger was attached at that moment.
        if (Debug.isDebuggerConnected()) {
            builder.allowMainThreadQueries()
        }

        return builder.build()
    }

    /**
     * This binding is unscoped, but the DAO comes from the singleton database.
     */
    @Provides
    fun provideScripelDao(scripinDatabase: ScripinDatabase): ScripelDao = scripinDatabase.scripelDao()

    companion object {
        private const val DATABASE_NAME = "scripin.db"
    }
}
