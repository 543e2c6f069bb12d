/*
 * The contract through which ServiceApi's enqueued calls report back.
 */
package com.jalriza.scripinevent.data.api

/**
 * The result of one ServiceApi call: onSuccess with its data, or onFailure with a message fit to
 * show. T is declared out so the Retrofit callbacks in this package, which hand on data of one
 * fixed type each, can take any ResponseCallBack as a ResponseCallBack<Any>.
 */
interface ResponseCallBack<out T> {
    fun onSuccess(data: @UnsafeVariance T)

    fun onFailure(errorResponse: String)
}
