/*
 * Holds one comment: its id, the author's user id, name and photo, and the comment text. It is
 * mapped to JSON with Gson's SerializedName keys, and its getters and setters store values
 * unchecked.
 */
package com.jalriza.scripinevent.data.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class Comment {
    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getUsername() {
        return username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final int getUserId() {
        return userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final String getUserPhoto() {
        return userPhoto;
    }

    public final void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }


    /**
     * This key is lower-case "id", but the other keys start with a capital. Each SerializedName
     * value must match the JSON key exactly, or Gson leaves the field at 0 or null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("Username")
    private String username;

    /**
     * Nothing in this class enforces the NotNull mark, and setComment stores whatever it is given.
     */
    @NotNull
    @SerializedName("Comment")
    private String comment;

    @SerializedName("UserId")
    private int userId;

    @NotNull
    @SerializedName("UserPhoto")
    private String userPhoto;



}
