/*
 * Plain class holding a list of Scripel, compared by identity.
 */
package com.jalriza.scripinevent.data.model.events

import com.jalriza.scripinevent.data.model.Scripel

class GetScripelDataEvent (val scripels : List<Scripel>)
