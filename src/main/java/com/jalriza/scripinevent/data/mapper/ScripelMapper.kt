/*
 * Converts between the stored ScripelEntity and the Scripel model field by field. The model's id
 * becomes the entity's externalId and back again, while the local row id never reaches the model.
 */
package com.jalriza.scripinevent.data.mapper

import com.jalriza.scripinevent.data.db.entities.ScripelEntity
import com.jalriza.scripinevent.data.model.Scripel

object ScripelMapper : EntityMapper<ScripelEntity, Scripel> {

    override fun toDto(entity: ScripelEntity): Scripel {

        val dto = Scripel().apply {
            // A null externalId leaves whatever id Scripel starts with.
            entity.externalId?.let { id = it }
            imageUrl = entity.imageUrl
            videoUrl = entity.videoUrl
            userId = entity.userId
            type = entity.type
            width = entity.width
            height = entity.height
            likeCount = entity.likeCount
            doILike = entity.doILike
            commentCount = entity.commentCount
            competitionCount = entity.competitionCount
            sponsor = entity.sponsor
            author = entity.author
        }

        return dto
    }

    override fun toEntity(dto: Scripel): ScripelEntity {

        // The row id starts null so Room generates it on insert, or ScripelDao.upsert sets it from
        // the matching stored row.
        val entity = ScripelEntity(null,
            externalId = dto.id,
            imageUrl = dto.imageUrl,
            videoUrl = dto.videoUrl,
            userId = dto.userId,
            type = dto.type,
            width = dto.width,
            height = dto.height,
            likeCount = dto.likeCount,
            doILike = dto.doILike,
            commentCount = dto.commentCount,
            competitionCount = dto.competitionCount,
            sponsor = dto.sponsor,
            author = dto.author)
        return entity
    }

}
