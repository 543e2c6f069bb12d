/*
 * Holds one live-stream record as Gson parses it, with each property bound to its JSON key through
 * SerializedName. Every property is nullable and defaults to null, so a key missing from the JSON
 * stays null and callers must check it before use. Flags such as Active, Flagged or Censor arrive
 * as Int rather than Boolean.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can use to create instances.
 */
data class LiveScripel(
    @SerializedName("PreviewImageURL")
    val previewImageURL: String? = null,
    @SerializedName("FoldersId")
    val foldersId: Int? = null,
    @SerializedName("isLiveStreaming")
    val isLiveStreaming: Boolean? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("Sponsor")
    val sponsor: Int? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("Orientation")
    val orientation: String? = null,
    @SerializedName("URL")
    val uRL: String? = null,
    @SerializedName("automatic_scripel")
    val automaticScripel: Int? = null,
    @SerializedName("exif_orientation")
    val exifOrientation: String? = null,
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Active")
    val active: Int? = null,
    @SerializedName("vonage_stream_id")
    val vonageStreamId: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("UserId")
    val userId: Int? = null,
    @SerializedName("CreatedDate")
    val createdDate: String? = null,
    @SerializedName("EventId")
    val eventId: Int? = null,
    @SerializedName("Height")
    val height: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("Flagged")
    val flagged: Int? = null,
    @SerializedName("Width")
    val width: Int? = null,
    @SerializedName("Censor")
    val censor: Int? = null,
    @SerializedName("session")
    val session: StreamSession? = null,
)
