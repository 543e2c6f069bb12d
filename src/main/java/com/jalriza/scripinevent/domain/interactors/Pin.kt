/*
 * Wraps a single String value in a data class, so equality depends on that value.
 */
package com.jalriza.scripinevent.domain.interactors

data class Pin(
        val value:String
) {

}
