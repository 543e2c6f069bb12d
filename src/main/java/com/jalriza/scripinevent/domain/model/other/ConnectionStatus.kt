/*
 * Holds a network type code and a connected flag, and the defaults stand for a disconnected
 * status.
 */
package com.jalriza.scripinevent.domain.model.other

data class ConnectionStatus(
    val type: Int = 0,
    val connected: Boolean = false
)
