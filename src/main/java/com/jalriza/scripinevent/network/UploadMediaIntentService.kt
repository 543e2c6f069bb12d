/*
 * Drains a queue of pending scripel upload requests in the background. Each request has its media
 * uploaded first, then is posted, then is removed. onHandleIntent injects the task fields and
 * calls checkAnyAvailablePendingRequests, which loads the pending requests and splits them.
 * Requests already uploaded are posted and then removed, while the first request not yet uploaded
 * is uploaded and marked, which starts another load, so the cycle repeats until nothing is left to
 * upload. Progress goes out as local broadcasts and a ScripelPostedEvent, and on Android 8 and
 * above the service runs in the foreground with a low-importance notification.
 */
package com.jalriza.scripinevent.network

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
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
import com.jalriza.scripinevent.ui.main.MainActivity

import java.util.ArrayList
import javax.inject.Inject

import timber.log.Timber

class UploadMediaIntentService: IntentService("UploadMediaIntentService") {

    private val NOTIFICATION_ID = 101
    /**
     * Stays empty below Android 8. On 8 and above it holds the channel id that
     * configForAndroid8AndAbove passes to the notification builder.
     */
    private var defaultChannelId: String = ""

    init
    {
        // This runs in the constructor, so it uses App.context instead of the service, whose own
        // context is not yet attached at that point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            val notificationManager = App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            defaultChannelId = App.context.getString(R.string.notification_channel_id_ulpoad_service)
            val channelName = App.context.getString(R.string.notification_channel_name_ulpoad_service)
            notificationManager.createNotificationChannel(NotificationChannel(defaultChannelId, channelName, NotificationManager.IMPORTANCE_LOW))
        }
    }

    /**
     * These are filled only by component.inject in onHandleIntent, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var getPendingScripelUploadsTask: GetPendingScripelUploadsTask
    @Inject lateinit var uploadMediaToAwsTask: UploadMediaToAwsTask
    @Inject lateinit var setScripelUploadStatusSuccessfulTask: SetScripelUploadStatusSuccessfulTask
    @Inject lateinit var postScripelTask: PostScripelTask
    @Inject lateinit var removePendingScripelTask: RemovePendingScripelTask

    /**
     * The graph is built on first access and reused for the rest of this service instance's life,
     * so later injections do not rebuild it.
     */
    val component: ServiceComponent by lazy {
        DaggerAppComponent.builder()
                .appModule(AppModule(App.instance))
                .restModule(RestModule())
                .build()
                .plus()
    }

    override fun onCreate()
    {
        super.onCreate()
        // The service goes foreground here, before any intent is handled, so the upload work runs
        // under a visible notification.
        configForAndroid8AndAbove()
    }

    private fun cancelServiceStatusNotifcation()
    {
        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    override fun onDestroy()
    {
        Timber.d("UploadMediaService destroyed")
        // Cancels the notification and then broadcasts ACTION_PENDING_REQUESTS_EXECUTED, so
        // listeners hear of completion once the service is torn down.
        cancelServiceStatusNotifcation()
        notifyOfPendingRequestsExecuted()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?)
    {
        Timber.d("UploadMediaIntentService")
        // The intent's contents are ignored, and every start runs the same full scan. Injection
        // has to come first because the scan reads the lateinit task fields.
        injectDependencies()

        checkAnyAvailablePendingRequests()
    }

    /**
     * Besides onHandleIntent, this is called again after a successful upload and from the delayed
     * retry. The output listener is replaced before each execute.
     */
    internal fun checkAnyAvailablePendingRequests()
    {
        Timber.d("checkAnyAvailablePendingRequests")

        getPendingScripelUploadsTask.output = (object: GetPendingScripelUploadsTask.Output{
            override fun onPendingScripelUploadsAvailable(scripelUploadRequests: List<ScripelUploadRequest>)
            {
                Timber.d("onPendingScripelUploadRequestsLoaded")

                // An empty list sends no broadcast, and both processors then find nothing to do.
                if( scripelUploadRequests.isNotEmpty() )
                    notifyOfNewPendingRequestsAvailable()

                // Posting runs before the upload so that requests finished in an earlier pass are
                // posted before the next upload starts.
                processPendingPostScripelRequests(scripelUploadRequests)
                processPendingAwsUploadRequests(scripelUploadRequests)
            }
        })
        getPendingScripelUploadsTask.execute()
    }

    private fun configForAndroid8AndAbove()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            val mBuilder = NotificationCompat.Builder(this, defaultChannelId)
            val notificationIntent = Intent(this, MainActivity::class.java)
            notificationIntent.setAction(Intent.ACTION_MAIN)
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)

            // FLAG_UPDATE_CURRENT refreshes any existing matching PendingIntent. FLAG_IMMUTABLE
            // keeps the receiver from altering the launcher intent.
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            mBuilder.setContentIntent(pendingIntent)

            mBuilder.setSmallIcon(R.drawable.ic_notification)

            mBuilder.setContentTitle(Translation.notifications.backgroundScripelUploadTaskNotificationTitle)
            mBuilder.setContentText(Translation.notifications.backgroundScripelUploadTaskNotificationDescription)

            val notification = mBuilder.build()

            startForeground(1, notification)
        }
    }
    
    private fun injectDependencies()
    {
        component.inject(this)
    }

    private fun notifyOfNewPendingRequestsAvailable()
    {
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(Intent("ACTION_PENDING_REQUESTS_AVAILABLE"))
    }

    private fun notifyOfPendingRequestsExecuted()
    {
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(Intent("ACTION_PENDING_REQUESTS_EXECUTED"))
    }

    /**
     * Only the first request not yet uploaded is handled in each pass. For example, with pending
     * requests A, B and C, A is uploaded and marked, a new scan then picks B, and then C, so only
     * one upload is in flight at a time.
     */
    private fun processPendingAwsUploadRequests(requests: List<ScripelUploadRequest>)
    {
        Timber.d("processPendingAwsUploadRequests")
        val request = requests.firstOrNull { it.uploadedToAws == false }

        if (request != null)
        {
            notifyOfNewPendingRequestsAvailable()
            uploadMediaToAws(request)
        }
    }

    private fun processPendingPostScripelRequests(requests: List<ScripelUploadRequest>)
    {
        Timber.d("processPendingPostScripelRequests")
        val availableRequests = ArrayList<ScripelUploadRequest>()
        // Only requests whose media is already uploaded are eligible for posting.
        requests.filter { it.uploadedToAws == true }.forEach { availableRequests.add(it) }

        availableRequests.forEach {

            // One shared postScripelTask is reused for every request, with its input and output
            // replaced before each execute.
            postScripelTask.input = PostScripelTask.Input(it)
            postScripelTask.output = (object : PostScripelTask.Output {
                override fun onPostScripelError(errorMessage: String)
                {

                }

                override fun onScripelPosted(scripelUploadRequest: ScripelUploadRequest) {
                    Timber.d("onScripelPosted")
                    // A posted request is removed so the next scan does not post it again.
                    removePendingScripel(scripelUploadRequest)
                }
            })
            postScripelTask.execute()
        }
    }

    /**
     * This is reached after a successful post and when the media is missing. Removal drops the
     * request from every later scan, and a completed removal posts ScripelPostedEvent on the app
     * event bus.
     */
    internal fun removePendingScripel(scripelUploadRequest: ScripelUploadRequest)
    {
        Timber.d("removePendingScripel")

        removePendingScripelTask.input = RemovePendingScripelTask.Input(scripelUploadRequest)
        removePendingScripelTask.output = (object: RemovePendingScripelTask.Output{
            override fun onScripelUploadRequestRemoved(scripelUploadRequest: ScripelUploadRequest)
            {
                Timber.d("onScripelUploadRequestRemoved")
                App.instance.eventBus.post(ScripelPostedEvent())
            }
        })
        removePendingScripelTask.execute()
    }

    /**
     * There are three outcomes. On success the request is marked uploaded by its requestId and a
     * rescan follows. A missing file removes the request. An error is handled by its exception
     * type.
     */
    private fun uploadMediaToAws(scripelUploadRequest: ScripelUploadRequest)
    {
        Timber.d("uploadMediaToAws")

        uploadMediaToAwsTask.input = UploadMediaToAwsTask.Input(scripelUploadRequest)
        uploadMediaToAwsTask.output = (object: UploadMediaToAwsTask.Output
        {
            override fun onMediaUploadedToAws(scripelUploadRequest: ScripelUploadRequest)
            {
                Timber.d("onMediaUploadedToAws")

                // The request is looked up by requestId, and the status callback hands back the
                // request.
                setScripelUploadStatusSuccessfulTask.input = SetScripelUploadStatusSuccessfulTask.Input(scripelUploadRequest.requestId)
                setScripelUploadStatusSuccessfulTask.output = (object: SetScripelUploadStatusSuccessfulTask.Output
                {
                    override fun onScripelUploadRequestStatusSet(uploadRequest: ScripelUploadRequest)
                    {
                        Timber.d("onScripelUploadRequestStatusSet")
                        // This rescan now sees the request as uploaded, so it gets posted, and the
                        // next request not yet uploaded gets its upload.
                        checkAnyAvailablePendingRequests()
                    }
                })
                setScripelUploadStatusSuccessfulTask.execute()
            }

            override fun onMediaFileNotFound(scripelUploadRequest: ScripelUploadRequest)
            {
                Timber.d("onMediaFileNotFound")
                removePendingScripel(scripelUploadRequest)
            }

            override fun onUploadToAwsError(exception: MediaUploadException)
            {
                Timber.d("onUploadToAwsError")

                // A media-not-found failure removes the request carried inside the exception. A
                // generic failure rescans after 1000 ms. Any other MediaUploadException is only
                // logged, which ends this chain until the service is started again.
                if( exception is MediaUploadException.AwsUploadFailedMediaNotFoundException )
                    removePendingScripel(exception.scripelUploadRequest)
                else if( exception is MediaUploadException.GenericAwsUploadException )
                {
                    // retry the pending requests after a short delay
                    Handler().postDelayed(object: Runnable
                    {
                        override fun run() {
                            checkAnyAvailablePendingRequests()
                        }
                    }, 1000)
                }
                Timber.d(exception)
            }
        })
        uploadMediaToAwsTask.execute()
    }
}
