/*
 * Holds a user profile mapped by Gson. It ties the user to an event in two ways: an EventId number
 * and a nested Event object. It also carries token and isOwner, which have no SerializedName and
 * start as an empty string and false.
 */
package com.jalriza.scripinevent.data.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    private int id;

    @SerializedName("Username")
    private String Username;

    @SerializedName("email")
    private String email;

    /**
     * EventId is stored apart from the nested event field. Nothing here keeps the two consistent.
     */
    @SerializedName("EventId")
    private int EventId;

    @SerializedName("FirstName")
    private String FirstName;

    @SerializedName("PhotoURL")
    private String PhotoURL;

    @SerializedName("LastName")
    private String LastName;

    /**
     * The nested Event object is read from the "Event" key. Changing it through setEvent leaves
     * EventId unchanged.
     */
    @SerializedName("Event")
    private Event event;

    /**
     * This field starts as an empty string, not null, so getToken never returns null until
     * setToken is called with null.
     */
    private String token = "";
    /**
     * This field starts false, and setOwner is the only method in this class that changes it.
     */
    private boolean isOwner = false;

    public String getEmail() {
        return email;
    }

    public Event getEvent() {
        return event;
    }

    public int getEventId() {
        return EventId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return Username;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setPhotoURL(String photoUrl) {
        PhotoURL = photoUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
