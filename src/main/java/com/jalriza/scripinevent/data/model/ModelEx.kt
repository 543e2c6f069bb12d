package com.jalriza.scripinevent.data.model

/**
 * StreamSession Extensions
 */
fun StreamSession.isFullCapacity(): Boolean = currentConnections >= maxViewersAllowed
