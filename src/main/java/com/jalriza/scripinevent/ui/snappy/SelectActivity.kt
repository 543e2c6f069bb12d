/*
 * Previews one post and lets the user confirm it: the caller starts it with newIntent, the post's
 * image is loaded, and the select button returns the same post under SCRIPEL_KEY with RESULT_OK.
 * The close button goes back without setting a result, so the caller gets the default cancelled
 * result.
 */
package com.jalriza.scripinevent.ui.snappy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.ui.base.BaseActivity

class SelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        setStatusBarColor()

        val headerLayout: FrameLayout = this.findViewById(R.id.header)
        // The header takes the app colour, while the title, close icon and select button take the
        // app text colour.
        headerLayout.backgroundTintList = ColorStateList.valueOf(Global.appColor)
        Global.setFontColors(this.findViewById<TextView>(R.id.selectTitle))


        this.findViewById<ImageButton>(R.id.closeButton).setColorFilter(Global.appTextColor)
        this.findViewById<Button>(R.id.selectButton).setTextColor(Global.appTextColor)

        // The cast throws if the extra is missing, so the activity has to be started with an
        // intent from newIntent.
        val scripel = intent.getSerializableExtra(SCRIPEL_KEY) as Scripel
        Glide.with(this).load(scripel.imageUrl).into(this.findViewById<ImageView>(R.id.image))

        this.findViewById<Button>(R.id.selectButton).setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(SCRIPEL_KEY, scripel)
            // The result intent carries the same post that was passed in.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        this.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        /**
         * The same key is used for the incoming post and for the returned result.
         */
        const val SCRIPEL_KEY = "scripel"
        fun newIntent(context: Context, scripel: Scripel): Intent {
            val intent = Intent(context, SelectActivity::class.java)
            intent.putExtra(SCRIPEL_KEY, scripel)
            return intent
        }
    }
}
