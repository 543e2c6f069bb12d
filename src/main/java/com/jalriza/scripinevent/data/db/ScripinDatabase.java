/*
 * Abstract Room database whose one data-access entry point is scripelDao.
 */
package com.jalriza.scripinevent.data.db;

import androidx.room.RoomDatabase;

import com.jalriza.scripinevent.data.db.dao.ScripelDao;

public abstract class ScripinDatabase extends RoomDatabase {
  public abstract ScripelDao scripelDao();
}
