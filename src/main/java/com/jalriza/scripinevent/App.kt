/*
 * Sets up the app's process-wide services when Android creates the application. The constructor
 * stores the instance in the companion object, so code that runs in onCreate, and any later
 * caller, can reach the application context through App.context. onCreate plants a Timber debug
 * tree, builds and injects the lazily created Dagger component, installs emoji support, and then
 * runs each library setup step in turn.
 */
package com.jalriza.scripinevent

import android.app.Application
import android.content.Context

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.injection.components.AppComponent
import com.jalriza.scripinevent.injection.components.DaggerAppComponent
import com.jalriza.scripinevent.injection.modules.AppModule
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.util.NLog

import io.branch.referral.Branch
import io.paperdb.Paper

import ly.img.android.PESDK

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class App : Application() {

    companion object {
        /**
         * Assigned in init, before onCreate runs; reading it before the Application object is
         * constructed throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        val context get() = instance.applicationContext
    }

    init {
        instance = this
    }

    /**
     * Built on first access, which is the inject call in onCreate, and the same component is
     * returned on every later read.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
    }

    /**
     * Assigned only in setupEventBus, so reading it before onCreate reaches that step throws.
     */
    lateinit var eventBus: EventBus

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        appComponent.inject(this)

        EmojiManager.install(GoogleEmojiProvider())

        setupEventBus()
        setupPreferences()
        setupNstack()
        setupPaperDatabase()
        setupPhotoEditorSDK()
        setupCalligraphy()
        setupBranchIo()
    }

    private fun setupBranchIo() {
        Branch.getAutoInstance(this)
    }

    private fun setupCalligraphy() {
        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.lato))
                .setFontAttrId(R.attr.fontPath)
                .build()
        )
    }

    private fun setupEventBus() {
        // The builder creates a new bus instead of using EventBus.getDefault(), so subscribers and
        // posters must use this instance to reach each other.
        val eventBus = EventBus.builder().build()
        this.eventBus = eventBus
    }

    private fun setupNstack() {
        NStack.apply {
            // The translation class and logging options are set on NStack before init is called
            // with this application.
            translationClass = Translation::class.java
            debugMode = false
            setLogLevel(NLog.Level.DEBUG)
            init(this@App)
        }
    }

    private fun setupPaperDatabase() {
        // App.context works here because instance was already set when the object was constructed.
        Paper.init(App.context)
    }

    private fun setupPhotoEditorSDK() {
        PESDK.init(this, "android_license.dms")
    }

    private fun setupPreferences() {
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
