/*
 * Data class carrying one Int visibility value, compared by value.
 */
package com.jalriza.scripinevent.data.model.events

data class ChangeSliderViewActionBarsEvent (val visibility : Int)
