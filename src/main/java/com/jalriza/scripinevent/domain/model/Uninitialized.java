/*
 * A singleton incomplete result: the static block builds the one INSTANCE, and the private
 * constructor stops any other copies.
 */
package com.jalriza.scripinevent.domain.model;

public final class Uninitialized extends IncompleteResult {
  public static final Uninitialized INSTANCE;

  private Uninitialized() {
    super(null);
  }

  static {
    Uninitialized instance = new Uninitialized();
    INSTANCE = instance;
  }
}
