/*
 * Mutable flags plus an optional stream session, where every flag defaults to false and the
 * session to null.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.StreamSession

data class SessionInfo(
    var showBanner: Boolean = false,
    var showTopCell: Boolean = false,
    var isOwner: Boolean = false,
    var liveSession: StreamSession? = null,
    var isSessionPaused: Boolean = false,
    var isFinished: Boolean = false
)
