/*
 * Carries out comment requests against ServiceApi: execute dispatches on the current input to
 * load, send or delete comments, or to block a user, and each asynchronous callback passes its
 * result or error message to output on the UI thread. Output is read only when a callback fires,
 * so a listener replaced or cleared in the meantime gets, or misses, that result. A successful
 * send also posts an AddCommentEvent on the app event bus. A null input makes nothing happen.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.events.AddCommentEvent

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class CommentInteractorImpl (executor: Executor,private val serviceApi: ServiceApi):BaseInteractor(executor),CommentInteractor{
    override fun execute() {
        // Input is a mutable property, so Kotlin cannot smart-cast it and each branch casts it
        // again explicitly.
        when (input) {
            is CommentInteractor.Input.LoadComments -> loadComments((input as CommentInteractor.Input.LoadComments).scripelId)
            is CommentInteractor.Input.SendComment -> sendComment((input as CommentInteractor.Input.SendComment).scripelId,(input as CommentInteractor.Input.SendComment).commentString)
            is CommentInteractor.Input.DeleteComment-> deleteComment((input as CommentInteractor.Input.DeleteComment).commentId)
            is CommentInteractor.Input.BlockUser-> blockUser((input as CommentInteractor.Input.BlockUser).userId)
            // With no input set, no request is made and no callback fires.
            null -> {}
        }
    }
    private fun blockUser(userId: Int) {
        serviceApi.blockUser(userId,object :ResponseCallBack<String>{
            override fun onFailure(errorResponse: String) {
                runOnUIThread {  output?.onError(errorResponse)}
            }

            override fun onSuccess(data: String) {
                // Reports the userId passed in, not anything taken from the server's string reply.
                runOnUIThread {  output?.onUserBlocked(userId)}
            }
        })
    }
    private fun deleteComment(commentId: Int) {
        serviceApi.removeComment(commentId,object :ResponseCallBack<String>{
            override fun onFailure(errorResponse: String) {
                runOnUIThread {  output?.onError(errorResponse)}
            }

            override fun onSuccess(data: String) {
              runOnUIThread {  output?.onCommentDeleted(commentId)}
            }
        })
    }

    private fun sendComment(scripelId: Int, commentString: String) {
        serviceApi.addComment(scripelId, commentString,object :ResponseCallBack<MutableList<Comment>>{
            override fun onFailure(errorResponse: String) {
               runOnUIThread {  output?.onError(errorResponse)}
            }

            override fun onSuccess(data: MutableList<Comment>) {
              // Both the listener update and the event bus post run inside this UI-thread block,
              // with the listener first.
              runOnUIThread {
                  output?.onCommentAdded(data)
                  App.instance.eventBus.post(AddCommentEvent())
              }
            }
        })
    }

    override var output: CommentInteractor.Output?=null
    override var input: CommentInteractor.Input? = null
    private fun loadComments(scripelId: Int) {
        serviceApi.getComments(scripelId, object : ResponseCallBack<MutableList<Comment>> {
            override fun onFailure(errorResponse: String) {
                runOnUIThread{  output?.onError(errorResponse)}
            }
            override fun onSuccess(data: MutableList<Comment>) {
                runOnUIThread {  output?.onDataLoaded(data)}
            }
        })
    }
}
