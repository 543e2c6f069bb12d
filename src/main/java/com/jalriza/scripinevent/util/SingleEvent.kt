/*
 * Lets FlowEvent be used under the SingleEvent name. It adds a no-argument factory and consume
 * helpers that pass the content to a block only when FlowEvent's consume() returns it.
 */
package com.jalriza.scripinevent.util

/**
 * An event handed out once: [FlowEvent] under the name the LiveData callers use.
 */
typealias SingleEvent<T> = FlowEvent<T>

/**
 * An unconsumed event that carries nothing but its arrival.
 */
fun SingleEvent(): SingleEvent<Unit> = FlowEvent(Unit)

/**
 * Runs block with the content on the first consume only. A null content is skipped.
 */
fun <T> SingleEvent<T>.consume(block: (T) -> Unit) {
    consume()?.let(block)
}

/**
 * The same for an event that may be null, which is ignored.
 */
@JvmName("consumeEvent")
fun <T> consume(event: SingleEvent<T>?, block: (T) -> Unit) {
    event?.consume(block)
}
