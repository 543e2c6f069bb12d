/*
 * A final subclass of BasePayload that adds no members. It only gives the payload type T a
 * distinct name.
 */
package com.jalriza.scripinevent.data.model;

public final class AllScripelsPayload<T> extends BasePayload<T>{
}
