package com.jalriza.scripinevent.domain.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * GlideModule that turns on global Glide settings
 * In this case we are setting the default format to RGB_565
 * We are also making the global transition default the
 * cross fade so that we don't have to explicitly set it every time
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // PREFER_RGB_565 decodes at 2 bytes per pixel instead of 4, halving bitmap memory. It has
        // no alpha channel, and Glide may still decode with alpha when an image needs it.
        val options = RequestOptions().format(DecodeFormat.PREFER_RGB_565)

        // The cross-fade default covers only requests that load a Bitmap.
        builder.apply { setDefaultRequestOptions(options) }
            .apply { setDefaultTransitionOptions(Bitmap::class.java, BitmapTransitionOptions.withCrossFade()) }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // no-op
    }
}
