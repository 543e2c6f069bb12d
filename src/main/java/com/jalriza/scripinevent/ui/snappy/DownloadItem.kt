/*
 * Pairs a post with its mutable selection flag for the download list.
 */
package com.jalriza.scripinevent.ui.snappy

import com.jalriza.scripinevent.data.model.Scripel

data class DownloadItem(
    val scripel: Scripel,
    var isSelected: Boolean
)
