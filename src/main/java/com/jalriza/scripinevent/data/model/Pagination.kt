/*
 * Holds the next_page value of a paged JSON response as nextPageUrl.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("next_page")
        val nextPageUrl: String
)
