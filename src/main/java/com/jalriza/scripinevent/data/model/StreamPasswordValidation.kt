/*
 * Pairs a nullable status string with a nullable boolean result for stream password validation.
 */
package com.jalriza.scripinevent.data.model

data class StreamPasswordValidation(
    val status: String?,
    val data: Boolean?
)
