/*
 * Maps a media item from JSON through Gson keys, holding its URLs, author, counters and an
 * optional stream session. The numeric type code decides whether the item counts as video or
 * image, and that choice selects which URL callers get back as the item's media URL.
 */
package com.jalriza.scripinevent.data.model

import com.jalriza.scripinevent.domain.model.MediaType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor and any
 * key missing from the JSON keeps that default.
 */
data class Scripel(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("URL")
        var imageUrl: String? = null,

        @SerializedName("VideoURL")
        var videoUrl: String? = null,

        @SerializedName("UserId")
        var userId: Int = 0,

        @SerializedName("Type")
        var type: Int = 0,

        @SerializedName("Width")
        var width: Int = 0,

        @SerializedName("Height")
        var height: Int = 0,

        @SerializedName("LikeCount")
        var likeCount: Int = 0,

        @SerializedName("DoILike")
        var doILike: Int = 0,

        @SerializedName("CommentCount")
        var commentCount: Int = 0,

        @SerializedName("CompetitionCount")
        var competitionCount: Int = 0,

        @SerializedName("Sponsor")
        var sponsor: Int = 0,

        @SerializedName("Author")
        var author: String? = null,

        @SerializedName("session")
        var streamSession: StreamSession? = null,

        @SerializedName("isLive")
        var isLive: Boolean = false
) : Serializable {

    /**
     * Only type 2 maps to VIDEO; every other code, including the default 0, yields IMAGE. The
     * property has no backing field, so Gson neither reads nor writes it.
     */
    val mediaType: MediaType get() {
        return if (type == 2) {
            MediaType.VIDEO
        } else {
            MediaType.IMAGE
        }
    }

    /**
     * There is no fallback: with type 2 it returns videoUrl even when only imageUrl is set, so the
     * result can be null.
     */
    val mediaUrl: String? get() {
        return if (mediaType == MediaType.IMAGE) imageUrl else videoUrl
    }

}
