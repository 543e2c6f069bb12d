/*
 * Stream control actions, each carrying one lowercase string that Gson uses for JSON and getValue
 * returns, so the annotation text and the constructor argument must match.
 */
package com.jalriza.scripinevent.domain.model;

import com.google.gson.annotations.SerializedName;

public enum StreamActionType {
  @SerializedName("start") Start("start"),
  @SerializedName("pause") Pause("pause"),
  @SerializedName("restart") Restart("restart"),
  @SerializedName("stop") Stop("stop");

  private final String value;

  StreamActionType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
