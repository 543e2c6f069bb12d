/*
 * Package-level factories that StreamActivity calls to get its dialogs and observers, each built
 * around the activity passed in. Two suspend functions forward to the activity's own suspend
 * methods.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.util.SingleEvent

// The names StreamActivity calls for the helpers of this package.

internal fun componentInitializer(): PresentationComponent = PresentationComponentProvider()

/**
 * Every call builds a new object; nothing here keeps or reuses a dialog.
 */
internal fun checkEndStreamDialogInit(activity: StreamActivity) = CheckEndStreamDialog(activity)

internal fun connectionFailDialogInit(activity: StreamActivity) = ConnectionFailDialog(activity)

internal fun downloadStatusDialogInit(activity: StreamActivity, success: Boolean) =
    DownloadStatusDialog(activity, success)

internal fun firstTimeDialogInit(activity: StreamActivity) = FirstTimeDialogConfig(activity)

internal fun liveStreamEndedDialogInit(activity: StreamActivity) = LiveStreamEndedDialogConfig(activity)

internal fun streamDroppedDialogInit(activity: StreamActivity) = StreamDroppedErrorDialogConfig(activity)

/**
 * The observer is typed for SingleEvent-wrapped StreamViewModel.StreamError values, so each
 * error's content can be consumed once.
 */
internal fun errorObserver(activity: StreamActivity) =
    StreamErrorObserver<SingleEvent<StreamViewModel.StreamError>>(activity)

internal fun hasStreamDurationMaxedObserver(activity: StreamActivity) = LiveStreamEndedObserver<Boolean>(activity)

/**
 * Because these are suspend functions, they can only be called from a coroutine and finish when
 * the activity's method does.
 */
internal suspend fun scrollToBottomOfCommentsCoroutine(activity: StreamActivity) = activity.scrollToBottomOfComments()

internal suspend fun onCreateCoroutine(activity: StreamActivity) = activity.collectCommentAdded()
