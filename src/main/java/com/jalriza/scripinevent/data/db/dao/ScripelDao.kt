/*
 * Room access object for the scripel table: it writes ScripelEntity rows and reads them back as
 * Flowable lists. upsert keys each row by its unique externalId and looks up the stored id with
 * queryId before it chooses insert or update.
 */
package com.jalriza.scripinevent.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.jalriza.scripinevent.data.db.entities.ScripelEntity
import io.reactivex.Flowable

@Dao
abstract class ScripelDao {

    // Inserts entities with an unknown externalId, updates the stored row otherwise
    @Transaction
    open fun upsert(list: List<ScripelEntity>){
        list.forEach { entity ->
            val id = queryId(entity.externalId!!)
            if(id == 0L){
                insert(entity)
            }else {
                // Without the stored id the update would match no row.
                entity.id = id
                update(entity)
            }
        }
    }

    @Insert
    abstract fun insert(entity : ScripelEntity) : Long

    /**
     * REPLACE on an externalId clash deletes the old row, so the new row gets a fresh id, unlike
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun bulkInsert(data: List<ScripelEntity>)

    @Update
    abstract fun update(entity: ScripelEntity) : Int

    @Query("SELECT id FROM scripel WHERE externalId = :externalId")
    abstract fun queryId(externalId: Int): Long

    @Query("SELECT * FROM scripel WHERE userId = :userId ORDER BY id")
    abstract fun queryByUserId(userId: Int): Flowable<List<ScripelEntity>>

    @Query("SELECT * FROM scripel ORDER BY id")
    abstract fun all(): Flowable<List<ScripelEntity>>

}
