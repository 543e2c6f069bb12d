/*
 * Wraps the Scripel DAO as a repository: inserts and upserts pass straight through, and query
 * streams are filtered so that a list is emitted only when it changes.
 */
package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.db.dao.ScripelDao
import com.jalriza.scripinevent.data.db.entities.ScripelEntity
import io.reactivex.Flowable

class ScripelRepositoryImpl(private val scripelDao: ScripelDao) : ScripelRepository {

    override fun all(): Flowable<List<ScripelEntity>> {
        // Lists compare element by element with equals, so a re-query that returns equal rows is
        // dropped.
        return scripelDao.all().distinctUntilChanged()
    }

    override fun bulkInsert(list: List<ScripelEntity>) = scripelDao.bulkInsert(list)

    override fun bulkInsertOrUpdate(list: List<ScripelEntity>) = scripelDao.upsert(list)

    override fun queryByUserId(userId: Int): Flowable<List<ScripelEntity>> {
        return scripelDao.queryByUserId(userId).distinctUntilChanged()
    }
}
