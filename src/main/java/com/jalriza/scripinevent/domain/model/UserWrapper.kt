/*
 * Pairs a possibly null User with an optional list of event preview UI models.
 */
package com.jalriza.scripinevent.domain.model

import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel

data class UserWrapper(val user: User?, val eventPreviewList: List<EventPreviewUIModel>? = null)
