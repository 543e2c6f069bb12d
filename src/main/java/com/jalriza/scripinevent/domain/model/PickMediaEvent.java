/*
 * Two sources that media can be picked from: the camera or the gallery.
 */
package com.jalriza.scripinevent.domain.model;

public enum PickMediaEvent {
  CAMERA,
  GALLERY
}
