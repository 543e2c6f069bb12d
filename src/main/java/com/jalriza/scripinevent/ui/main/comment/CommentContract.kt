/*
 * Declares the comments screen contract. The presenter is bound to a view and its Lifecycle in
 * onViewCreated and released in onViewDetached, works on a scripel that may be null, and reports
 * through the View's loading, message and list callbacks.
 */
package com.jalriza.scripinevent.ui.main.comment

import androidx.lifecycle.Lifecycle

import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.Scripel

interface CommentContract {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showMessage(message: String)
        fun onCommentsLoaded(comments: List<Comment>)
        fun onCommentAdded()
        /**
         * These report an index, not a Comment, so the view's list order must match the one the
         * index refers to.
         */
        fun onCommentDeleted(position: Int)
        fun onUserBlocked(position: Int)
    }

    interface Presenter {
        fun onViewCreated(view: View, lifecycle: Lifecycle)
        fun onViewDetached()

        var scripel: Scripel?

        fun sendComment(text: String)
        /**
         * Unlike blockUser, deleteComment accepts a null Comment, so implementations must handle
         * that case.
         */
        fun deleteComment(comment: Comment?)
        fun blockUser(comment: Comment)

        fun onResume()

        fun onPause()

        fun onStart()

        fun onStop()
    }
}
