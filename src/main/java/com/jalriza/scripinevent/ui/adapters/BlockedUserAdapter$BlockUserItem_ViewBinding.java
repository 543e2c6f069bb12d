/*
 * Binds the three views of a blocked-user row holder by looking up each view id in the row's root
 * view and casting it to the field's type. unbind later nulls those fields so the holder stops
 * keeping its views.
 */
package com.jalriza.scripinevent.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriza.scripinevent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlockedUserAdapter$BlockUserItem_ViewBinding implements Unbinder {
  private BlockedUserAdapter.BlockUserItem target;

  public BlockedUserAdapter$BlockUserItem_ViewBinding(BlockedUserAdapter.BlockUserItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatarCiv, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.scripin.scripinweddings.R.id.userNameTv, "field 'tvUserName'", TextView.class);
    target.btnUnblock = Utils.findRequiredViewAsType(source, R.id.btn_unblock, "field 'btnUnblock'", Button.class);
  }

  @Override
  public void unbind() {
    BlockedUserAdapter.BlockUserItem target = this.target;
    // target is cleared before the fields, so only the first unbind call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.btnUnblock = null;
  }
}
