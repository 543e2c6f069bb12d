package com.jalriza.scripinevent.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.domain.glide.GlideApp

/**
 * Loads the url cropped to a circle, showing ic_profile until the image arrives (or for good when the
 * user has no photo: url is null).
 */
fun ImageView.setProfilePicture(url: String?, context: Context) {
    GlideApp.with(context)
        .load(url)
        .apply(RequestOptions.circleCropTransform())
        .placeholder(R.drawable.ic_profile)
        .into(this)
}
