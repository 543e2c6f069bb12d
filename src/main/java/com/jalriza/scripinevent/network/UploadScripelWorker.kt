/*
 * Drains a queue of pending uploads in the background. doWork injects the task fields from a
 * lazily built component and then loads the pending requests. Requests already marked as uploaded
 * to AWS are posted and then removed. The first request not yet uploaded has its media uploaded
 * and is then marked successful, which restarts the whole check, so media goes up one request per
 * round. Each task is a shared field that is given its input and output right before execute, so
 * each call replaces the listener of the one before it.
 */
package com.jalriza.scripinevent.network

import android.content.Context
import android.os.Handler

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.data.model.events.ScripelPostedEvent
import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTask
import com.jalriza.scripinevent.domain.worktasks.PostScripelTask
import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTask
import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTask
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask
import com.jalriza.scripinevent.injection.components.DaggerAppComponent
import com.jalriza.scripinevent.injection.components.ServiceComponent
import com.jalriza.scripinevent.injection.modules.AppModule
import com.jalriza.scripinevent.injection.modules.RestModule

import javax.inject.Inject

import timber.log.Timber

class UploadScripelWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    @Inject
    lateinit var getPendingScripelUploadsTask: GetPendingScripelUploadsTask
    @Inject
    lateinit var postScripelTask: PostScripelTask
    @Inject
    lateinit var removePendingScripelTask: RemovePendingScripelTask
    @Inject
    lateinit var setScripelUploadStatusSuccessfulTask: SetScripelUploadStatusSuccessfulTask
    @Inject
    lateinit var uploadMediaToAwsTask: UploadMediaToAwsTask

    /**
     * Built on first access from App.instance, so it needs the application object to exist by the
     * time doWork runs.
     */
    val component: ServiceComponent by lazy {
        DaggerAppComponent.builder()
                .appModule(AppModule(App.instance))
                .restModule(RestModule())
                .build()
                .plus()
    }

    override fun doWork(): ListenableWorker.Result {
        Timber.d("doWork")
        // Must run before the check, because every task below is a lateinit field and reading one
        // before injection throws.
        injectDependencies()
        checkAnyAvailablePendingRequests()
        // Success is returned whatever the callbacks report; failures are only logged or retried
        // inside them.
        return ListenableWorker.Result.success()
    }

    /**
     * Loads the pending uploads and processes them.
     */
    internal fun checkAnyAvailablePendingRequests() {
        Timber.d("checkAnyAvailablePendingRequests")
        getPendingScripelUploadsTask.output = (object : GetPendingScripelUploadsTask.Output {
            override fun onPendingScripelUploadsAvailable(scripelUploadRequests: List<ScripelUploadRequest>) {
                Timber.d("onPendingScripelUploadRequestsLoaded")
                // Posting comes first, then a single media upload. For the list [A uploaded, B
                // not, C not], A is posted, B's media is uploaded, and C waits for the reload that
                // follows B.
                processPendingPostScripelRequests(scripelUploadRequests)
                processPendingAwsUploadRequests(scripelUploadRequests)
            }
        })
        getPendingScripelUploadsTask.execute()
    }

    private fun injectDependencies() {
        component.inject(this)
    }

    private fun processPendingAwsUploadRequests(pendingRequests: List<ScripelUploadRequest>) {
        Timber.d("processPendingAwsUploadRequests")
        // Only the first match is taken; later ones are reached through the reload in
        // onScripelUploadRequestStatusSet.
        val uploadRequest: ScripelUploadRequest? = pendingRequests.firstOrNull { it.uploadedToAws == false }
        uploadRequest?.let {
            uploadMediaToAws(it)
        }
    }

    private fun processPendingPostScripelRequests(pendingRequests: List<ScripelUploadRequest>) {
        Timber.d("processPendingPostScripelRequests")
        val availablePendingPostScripelRequests = pendingRequests
                .filter { it.uploadedToAws == true }
        // The same postScripelTask instance is reused for every request, so its input and output
        // are reassigned each time before execute.
        for (request in availablePendingPostScripelRequests) {
            postScripelTask.input = PostScripelTask.Input(request)
            postScripelTask.output = (object : PostScripelTask.Output {
                override fun onPostScripelError(errorMessage: String) {
                }

                override fun onScripelPosted(scripelUploadRequest: ScripelUploadRequest) {
                    Timber.d("onScripelPosted")
                    removePendingScripel(scripelUploadRequest)
                }
            })
            postScripelTask.execute()
        }
    }

    /**
     * Deletes the request, then posts ScripelPostedEvent on the app event bus. This also runs for
     * requests whose media file is missing, so the event can fire without anything having been
     * posted.
     */
    internal fun removePendingScripel(scripelUploadRequest: ScripelUploadRequest) {
        Timber.d("removePendingScripel")
        removePendingScripelTask.input = RemovePendingScripelTask.Input(scripelUploadRequest)
        removePendingScripelTask.output = (object : RemovePendingScripelTask.Output {
            override fun onScripelUploadRequestRemoved(scripelUploadRequest: ScripelUploadRequest) {
                Timber.d("onScripelUploadRequestRemoved")
                App.instance.eventBus.post(ScripelPostedEvent())
            }
        })
        removePendingScripelTask.execute()
    }

    private fun uploadMediaToAws(uploadRequest: ScripelUploadRequest) {
        Timber.d("uploadMediaToAws")
        uploadMediaToAwsTask.input = UploadMediaToAwsTask.Input(uploadRequest)
        uploadMediaToAwsTask.output = (object : UploadMediaToAwsTask.Output {
            override fun onMediaFileNotFound(scripelUploadRequest: ScripelUploadRequest) {
                Timber.d("onMediaFileNotFound")
                // A request whose media file cannot be found is dropped rather than retried.
                removePendingScripel(scripelUploadRequest)
            }

            override fun onMediaUploadedToAws(scripelUploadRequest: ScripelUploadRequest) {
                Timber.d("onMediaUploadedToAws")
                setScripelUploadStatusSuccessfulTask.input = SetScripelUploadStatusSuccessfulTask.Input(scripelUploadRequest.requestId)
                setScripelUploadStatusSuccessfulTask.output = (object : SetScripelUploadStatusSuccessfulTask.Output {
                    override fun onScripelUploadRequestStatusSet(uploadRequest: ScripelUploadRequest) {
                        Timber.d("onScripelUploadRequestStatusSet")
                        // Rerunning the full check posts the request just marked and uploads the
                        // next one, repeating until no request is left without an upload.
                        checkAnyAvailablePendingRequests()
                    }
                })
                setScripelUploadStatusSuccessfulTask.execute()
            }

            override fun onUploadToAwsError(exception: MediaUploadException) {
                Timber.d("onUploadToAwsError")
                when (exception) {
                    is MediaUploadException.AwsUploadFailedMediaNotFoundException -> {
                        // The missing-media case of the error is handled like onMediaFileNotFound
                        // and removes the request.
                        removePendingScripel(exception.scripelUploadRequest)
                    }

                    is MediaUploadException.GenericAwsUploadException -> {
                        // Retry after a short delay
                        val handler = Handler()
                        // After 1000 ms the full check runs again on the Looper of the current
                        // thread, reloading the requests rather than retrying only this one.
                        handler.postDelayed({
                            checkAnyAvailablePendingRequests()
                        }, 1000)
                    }
                }

                // Both error kinds are logged after their handling above.
                Timber.e(exception)
            }
        });
        uploadMediaToAwsTask.execute()
    }
}
