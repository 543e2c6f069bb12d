/*
 * Two user roles, marked Serializable so a role can be written with Java serialization.
 */
package com.jalriza.scripinevent.domain.model;

import java.io.Serializable;

public enum UserRole implements Serializable {
  GUEST, OWNER
}
