package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Payload
import com.google.gson.reflect.TypeToken

/**
 * Event Type Token
 */
class ServiceApiPayloadEventType : TypeToken<Payload<Event>>()
