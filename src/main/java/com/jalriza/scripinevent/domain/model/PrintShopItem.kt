package com.jalriza.scripinevent.domain.model

/**
 * Equality compares title, drawableRes and filters element by element, in order.
 */
data class PrintShopItem(
    val title: String,
    val drawableRes: Int,
    val filters: List<String>
)
