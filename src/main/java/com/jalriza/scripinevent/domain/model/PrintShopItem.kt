package com.jalriza.scripinevent.domain.model

/**
 * Equality compares translation, image and sizes element by element, in order.
 */
data class PrintShopItem(
    val translation: String,
    val image: Int,
    val sizes: List<String>
)
