/*
 * Drives the comment screen: takes actions from the view, turns each into a
 * CommentInteractor.Input, and reports the interactor's results back to the view. Each request
 * sets interactor.input and then calls run(), so only the most recently set input is used by that
 * run. Results come back through the CommentInteractor.Output callbacks, which this presenter
 * registers for at construction, and are forwarded to the view through runAction.
 */
package com.jalriza.scripinevent.ui.main.comment

import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.interactors.CommentInteractor
import dk.nodes.arch.presentation.base.BasePresenterImpl

class CommentPresenter(private val commentInteractor: CommentInteractor) :
    BasePresenterImpl<CommentContract.View>(), CommentContract.Presenter,
    CommentInteractor.Output {

    // Setting a different scripel triggers loading of its comments
    override var scripel: Scripel? = null
        set(value) {
            // Assigning null stores it without loading, and assigning an equal Scripel does
            // nothing.
            if (field != value) {
                field = value
                if (value != null) {
                    loadComments()
                }
            }
        }

    init {
        // Registers as the interactor's output so every result callback below is delivered to this
        // presenter.
        commentInteractor.output = this
    }

    private fun loadComments() {
        scripel?.let {
            view?.showLoading()
            commentInteractor.input = CommentInteractor.Input.LoadComments(it.id)
            commentInteractor.run()
        }
    }

    override fun onDataLoaded(data: MutableList<Comment>) {
        runAction { it.onCommentsLoaded(data) }
    }

    /**
     * Unlike the other requests, no loading indicator is shown before blocking.
     */
    override fun blockUser(comment: Comment) {
        commentInteractor.input = CommentInteractor.Input.BlockUser(comment.userId)
        commentInteractor.run()
    }

    override fun deleteComment(comment: Comment?) {
        comment?.let {
            commentInteractor.input = CommentInteractor.Input.DeleteComment(it.id)
            view?.showLoading()
            commentInteractor.run()
        }
    }

    override fun sendComment(commentString: String) {

        // Whitespace-only text such as "   " is rejected here and never reaches the interactor.
        if (commentString.isBlank()) {
            view?.showError("Please type comment")
            return
        }

        // With no Scripel set, sending silently does nothing.
        scripel?.let {
            commentInteractor.input = CommentInteractor.Input.SendComment(it.id, commentString)
            view?.showLoading()
            commentInteractor.run()
        }
    }

    override fun onCommentAdded(data: MutableList<Comment>) {

        // Order matters: showMessage hides the progress bar, the list is replaced by the returned
        // comments, and then the view clears the input and logs analytics.
        runAction {
            it.showMessage("Added Comment")
            it.onCommentsLoaded(data)
            it.onCommentAdded()
        }

    }

    override fun onCommentDeleted(commentId: Int) {
        runAction {
            it.onCommentDeleted(commentId)
        }
    }

    override fun onUserBlocked(userId: Int) {
        runAction {
            it.onUserBlocked(userId)
        }
    }

    override fun onError(errorResponse: String) {
        runAction { it.showError(errorResponse) }
    }
}
