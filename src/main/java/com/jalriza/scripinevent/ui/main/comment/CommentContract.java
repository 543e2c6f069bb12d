/*
 * Declares the comments screen's view and presenter. The presenter receives the view as a plain
 * Object together with a lifecycle. It is given a Scripel through setScripel and returns it from
 * getScripel, and it handles sending, deleting and blocking. The view gets a loading state,
 * messages, the loaded comment list, and position-based updates after a delete or a block.
 */
package com.jalriza.scripinevent.ui.main.comment;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.data.model.Comment;
import com.jalriza.scripinevent.data.model.Scripel;

import java.util.List;

public interface CommentContract {

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showMessage(String message);
        void onCommentsLoaded(List<Comment> comments);
        void onCommentAdded();
        void onCommentDeleted(int position);
        void onUserBlocked(int position);
    }

    interface Presenter {
        void onViewCreated(Object view, Lifecycle lifecycle);
        void onViewDetached();

        void setScripel(Scripel scripel);

        Scripel getScripel();

        void sendComment(String text);
        void deleteComment(Comment comment);
        void blockUser(Comment comment);

        void onResume();

        void onPause();

        void onStart();

        void onStop();
    }
}
