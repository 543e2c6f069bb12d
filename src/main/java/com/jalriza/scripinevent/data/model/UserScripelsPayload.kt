/*
 * Carries totals of comments, likes, videos and photos, paging data and whether the event has
 * competitions, as Gson maps them. Its type parameter passes straight through to BasePayload.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class  UserScripelsPayload<T> (
        @SerializedName("totalComments")
        val totalComments:Int,
        @SerializedName("totalLikes")
        val totalLikes:Int,
        @SerializedName("totalVideos")
        val totalVideos:Int,
        @SerializedName("totalPhotos")
        val totalPhotos:Int,
        @SerializedName("pagination")
        val pagination: Pagination,
        @SerializedName("eventHasCompetitions")
        val eventHasCompetitions:Boolean
):BasePayload<T>()
