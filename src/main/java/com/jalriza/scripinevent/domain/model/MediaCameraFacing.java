/*
 * Names which way a camera faces, with Unknown as a third option beside Back and Front.
 */
package com.jalriza.scripinevent.domain.model;

public enum MediaCameraFacing {
  Back,
  Front,
  Unknown
}
