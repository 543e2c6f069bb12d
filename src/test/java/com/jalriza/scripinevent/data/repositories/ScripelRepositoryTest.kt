/*
 * Checks that ScripelRepositoryImpl, on an in-memory Room database, inserts or updates posts by
 * their server id, and that its queries emit the table again after each write.
 */
package com.jalriza.scripinevent.data.repositories

import androidx.room.Room
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.db.ScripinDatabase
import com.jalriza.scripinevent.data.mapper.ScripelMapper
import com.jalriza.scripinevent.data.model.Scripel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScripelRepositoryTest {

    @Test
    fun upsertUpdatesByServerIdAndTheListsFollowTheTable() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ScripinDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = ScripelRepositoryImpl(database.scripelDao())
        // The subscription first emits the empty table; waiting for that value keeps the later
        // checks on emissions that follow the writes.
        val all = repository.all().test()
        waitUntil { all.valueCount() == 1 }

        repository.bulkInsertOrUpdate(listOf(Scripel(id = 7, userId = 2, likeCount = 1), Scripel(id = 8, userId = 3, author = "Bo")).map(ScripelMapper::toEntity))
        // Id 7 again replaces that row's likeCount, 1 becoming 5, rather than adding a row,
        // because rows are matched on the server id.
        repository.bulkInsertOrUpdate(listOf(ScripelMapper.toEntity(Scripel(id = 7, userId = 2, likeCount = 5))))

        waitUntil { all.values().last().map { it.externalId to it.likeCount } == listOf(8 to 0, 7 to 5) }
        assertEquals("Bo", ScripelMapper.toDto(all.values().last()[0]).author)
        assertEquals(listOf(7), repository.queryByUserId(2).blockingFirst().map { it.externalId })
        database.close()
    }
}
