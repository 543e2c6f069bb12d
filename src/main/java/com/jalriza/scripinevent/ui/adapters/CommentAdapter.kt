/*
 * Shows comments with each author's avatar, name and text, plus one action icon whose meaning
 * depends on the author. The view holder stores the chosen action as a string tag on the icon. Its
 * click handler reads that tag back and calls either the delete or the block callback of
 * CommentActionListener with the bound comment.
 */
package com.jalriza.scripinevent.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import de.hdodenhof.circleimageview.CircleImageView

class CommentAdapter(context: Context, private val commentActionListener: CommentActionListener) :
	RecyclerArrayAdapter<Comment>(context) {

	/**
	 * The capitalised name is the hook RecyclerArrayAdapter expects for creating holders.
	 */
	override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
		CommentViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.comment_list_item, parent, false)
		)

	inner class CommentViewHolder(itemView: View) :
		BaseViewHolder<Comment>(itemView) {

		private val TAG_ACTION_BLOCK_USER = "action_block_user"
		private val TAG_ACTION_DELETE_COMMENT = "delete_comment"

		private val userAvatarIv: CircleImageView = itemView.findViewById(R.id.userAvatarCiv)
		private val userNameTv: TextView = itemView.findViewById(com.scripin.scripinweddings.R.id.userNameTv)
		private val userCommentTv: TextView = itemView.findViewById(R.id.userCommentTv)
		private val commentActionIv: ImageView = itemView.findViewById(R.id.commentActionIv)

		// Compares against the logged-in user's id. The non-null assertion means binding while
		// UserController has no user throws.
		private fun commentBelongsToCurrentUser(comment: Comment) : Boolean {
			return comment.userId == UserController.getInstance().user!!.id
		}

		override fun setData(item: Comment?) {
			// A null item leaves the views showing whatever they were last bound to.
			item?.let { comment ->
				GlideApp.with(context)
					.load(comment.userPhoto)
					.placeholder(R.drawable.ic_profile)
					.into(userAvatarIv)
				userNameTv.text = comment.username
				userCommentTv.text = comment.comment

				// The user's own comments get a delete icon, and others get a report icon that
				// leads to blocking the author.
				if (commentBelongsToCurrentUser(comment)) {
					commentActionIv.tag = TAG_ACTION_DELETE_COMMENT
					commentActionIv.setImageResource(R.drawable.ic_delete)
				} else {
					commentActionIv.tag = TAG_ACTION_BLOCK_USER
					commentActionIv.setImageResource(R.drawable.ic_report)
				}
				// The listener is replaced on every bind, so a recycled holder acts on its current
				// comment and not on the one it showed before.
				commentActionIv.setOnClickListener { view ->
					onCommentActionBtnClick(view.tag as String, comment)
				}
			}
		}


		 fun onCommentActionBtnClick(tag: String, item: Comment) {
			// A tag matching neither constant does nothing.
			when(tag)
			{
				TAG_ACTION_BLOCK_USER -> {
					commentActionListener.onActionBlockUser(item)
				}
				TAG_ACTION_DELETE_COMMENT -> {
					commentActionListener.onActionDeleteComment(item)
				}
			}
		}

	}

	interface CommentActionListener {
		fun onActionDeleteComment(comment: Comment)
		fun onActionBlockUser(comment: Comment)
	}
}
