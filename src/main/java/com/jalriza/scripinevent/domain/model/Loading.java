/*
 * A generic incomplete result whose constructor always hands null to IncompleteResult.
 */
package com.jalriza.scripinevent.domain.model;

public final class Loading<T> extends IncompleteResult<T> {
  public Loading() {
    super(null);
  }
}
