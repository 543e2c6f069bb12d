package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import com.google.gson.reflect.TypeToken

/**
 * User Type Token
 */
class ServiceApiPayloadUserType : TypeToken<Payload<User>>()
