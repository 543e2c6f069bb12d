/*
 * Plain class pairing a MediaData with its MediaType, compared by identity.
 */
package com.jalriza.scripinevent.data.model.events

import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType

class MediaFromCameraCapturedEvent (val mediaData : MediaData, val mediaType : MediaType)
