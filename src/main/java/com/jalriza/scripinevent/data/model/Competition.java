/*
 * Holds a competition mapped by Gson: an integer id, a name, content and rules text, and two
 * integer fields, Placed and Entered. It has plain getters and setters.
 */
package com.jalriza.scripinevent.data.model;

import com.google.gson.annotations.SerializedName;

public class Competition {

    /**
     * The field names copy their capitalized JSON keys. If a key is absent, its int stays 0 and
     * its String stays null.
     */
    @SerializedName("Placed")
    private int Placed;

    @SerializedName("Content")
    private String Content;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Id")
    private int Id;

    /**
     * Entered and Placed are plain ints with no range checks, so any value a setter receives is
     * kept.
     */
    @SerializedName("Entered")
    private int Entered;

    @SerializedName("Rules")
    private String Rules;

    public String getContent() {
        return Content;
    }

    public int getEntered() {
        return Entered;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getPlaced() {
        return Placed;
    }

    public String getRules() {
        return Rules;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setEntered(int entered) {
        Entered = entered;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPlaced(int placed) {
        Placed = placed;
    }

    public void setRules(String rules) {
        Rules = rules;
    }
}
