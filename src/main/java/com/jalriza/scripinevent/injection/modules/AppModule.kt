/*
 * Supplies app-wide objects to the Dagger graph: the App, its base context, one shared
 * CompositeDisposable and the FirebaseAnalytics instance.
 */
package com.jalriza.scripinevent.injection.modules

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalriza.scripinevent.App
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Singleton

@Module
class AppModule(val application: App) {

    /**
     * This method is unscoped, but it still returns the same App that was passed to the
     * constructor each time.
     */
    @Provides
    fun provideApp() = application

    @Provides
    @Singleton
    fun provideContext(): Context = application.baseContext

    @Provides
    @Singleton
    fun provideCompositeDisposable(): CompositeDisposable {
        val disposables = CompositeDisposable()
        // Clear the disposables when the whole process is stopped
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            // The process lifecycle dispatches ON_STOP when the app goes to the background, not
            // only when the process ends. clear disposes every subscription added so far, while
            // the container still accepts new ones afterwards.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStopped() {
                disposables.clear()
            }
        })

        return disposables
    }

    @Provides
    @Singleton
    fun provideAnalytics(app: App): FirebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)
}
