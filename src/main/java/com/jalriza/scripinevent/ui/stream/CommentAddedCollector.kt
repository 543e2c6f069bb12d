/*
 * Logs one analytics "content_interaction" event, tagged as a livestream comment, for each
 * non-null value consumed from the view model's comment flow, and adds the days to the wedding
 * when they are known; the call suspends while it collects.
 */
package com.jalriza.scripinevent.ui.stream

import android.os.Bundle
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun StreamActivity.collectCommentAdded() {

    viewModel
        .commentAddedFlow
        .mapNotNull { it.consume() }
        .collect {


        val bundle = Bundle()

        // A null result leaves the days key out of the bundle.
        calculateDaysTillWedding()?.let {
            bundle.putString("days_to_wedding_day", it.toLong().toString())
        }

        bundle.putString("interaction_type", "comment")
        bundle.putString("interaction_feature", "livestream")

        FirebaseAnalytics.getInstance(this).logEvent("content_interaction", bundle)
    }
}
