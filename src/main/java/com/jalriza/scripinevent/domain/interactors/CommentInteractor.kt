/*
 * Declares a comment-operations contract: the caller sets input to one of four requests and output
 * to a listener, then calls run, and results come back through the listener's callbacks.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.model.Comment

interface CommentInteractor {
    sealed class  Input(){
        data class LoadComments(val scripelId: Int):Input()
        data class  BlockUser(val userId: Int):Input()
        data class   SendComment(val scripelId: Int, val commentString: String):Input()
        data class DeleteComment(val commentId: Int):Input()
    }
    interface Output {
        fun  onDataLoaded( comments: MutableList<Comment>)
        fun  onUserBlocked(userId: Int)
        fun  onCommentAdded(comments: MutableList<Comment>)
        fun onCommentDeleted(commentId: Int)
        fun  onError(message: String)
    }

    var input: Input?
    var output: Output?
    fun run()
}
