package com.jalriza.scripinevent.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes a plain insert of a stored externalId fail, which is why upsert checks
 * first.
 */
@Entity(tableName = "scripel",
    indices = [Index("externalId", unique = true)])
class ScripelEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var externalId: Int?,
    var imageUrl: String?,
    var videoUrl: String?,
    var userId: Int,
    var type: Int,
    var width: Int,
    var height: Int,
    var likeCount: Int,
    var doILike: Int,
    var commentCount: Int,
    var competitionCount: Int,
    var sponsor: Int,
    var author : String?
)
