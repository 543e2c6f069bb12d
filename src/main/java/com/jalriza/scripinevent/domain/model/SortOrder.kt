/*
 * Two-way sort direction that maps to an integer code and flips to its opposite.
 */
package com.jalriza.scripinevent.domain.model

enum class SortOrder {
    ASCENDING,
    DESCENDING;

    /**
     * ASCENDING gives 0 and DESCENDING gives 1.
     */
    fun toInt(): Int {
        return when (this) {
            ASCENDING -> 0
            DESCENDING -> 1
        }
    }

    fun toggle(): SortOrder {
        return when (this) {
            ASCENDING -> DESCENDING
            DESCENDING -> ASCENDING
        }
    }
}
