/*
 * Reports whether the user held by the UserController singleton is an owner, reading that user
 * again on each invoke.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.model.User;
import com.jalriza.scripinevent.data.repositories.UserController;

import javax.inject.Inject;

public final class IsUserOwnerInteractor {
    // Null when no user is logged in
    public final Boolean invoke() {
        User user = UserController.Companion.getInstance().getUser();
        // Boxes the primitive flag so that null can signal the case where no user is present.
        return user != null ? Boolean.valueOf(user.isOwner()) : null;
    }

    @Inject
    public IsUserOwnerInteractor() {
    }
}
