/*
 * One comment item parsed by Gson, mapping the capitalised JSON keys UserPhoto, Comment, Username
 * and UserId plus lowercase id.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class CommentsItem(

    @SerializedName("UserPhoto")
    val userPhoto: String? = null,
    @SerializedName("Comment")
    val comment: String = "",
    @SerializedName("Username")
    val username: String = "",
    @SerializedName("UserId")
    val userId: Int,
    @SerializedName("id")
    val id: Int
)
