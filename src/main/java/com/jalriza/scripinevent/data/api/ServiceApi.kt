/*
 * Builds one Retrofit from RestModule's parts plus two extra Gson adapters, then offers each
 * endpoint in one of three shapes: enqueue with a ResponseCallBack, an Rx Single or Maybe run on
 * the io scheduler, or a suspend call that hands back Retrofit's Response. User id, event id and
 * token are read anew on every call, so a sign-in or a change of event applies from the next
 * request without rebuilding anything. Sign-up and password change store the returned identity
 * before the caller hears of success. Media goes to S3 first through uploadMediaToS3, and
 * postScripel then names the uploaded key.
 */
package com.jalriza.scripinevent.data.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.google.gson.annotations.SerializedName
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.model.AllScripelsPayload
import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.Competition
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.ScripelsPayload
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.model.UserScripelsPayload
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.jalriza.scripinevent.injection.modules.RestModule
import com.jalriza.scripinevent.network.rest.RestApi
import com.jalriza.scripinevent.network.rest.ServiceRestApi
import com.jalriza.scripinevent.util.deserializers.PayloadEventTypeAdapter
import com.jalriza.scripinevent.util.deserializers.PayloadUserTypeAdapter
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The app's gateway to its REST API (RestApi, ServiceRestApi) and to the media bucket on S3.
 * Built from a Context; the HTTP stack is RestModule's, so the base URL, and the S3 endpoint
 * with it, is RestModule.provideBaseUrlString's. Each call speaks for the stored user and event
 * (UserController, EventController) with the token kept in Prefs "api_token".
 * Callbacks and Rx results arrive on the main thread; the suspend calls resume on OkHttp's threads.
 */
class ServiceApi(context: Context) {

    /** The body of the story call: the URL of the event's story video. */
    class Weddingstory(@SerializedName("weddingStory") val weddingStory: String)

    /**
     * The application context, so this object and every TransferUtility built from it hold no
     * Activity.
     */
    private val context = context.applicationContext
    private val baseUrl: String
    private val restApi: RestApi
    private val serviceRestApi: ServiceRestApi

    init {
        val module = RestModule()
        // Kept because the S3 client below reuses it as its endpoint.
        baseUrl = module.provideBaseUrlString()
        // RestModule's Gson settings carry over through newBuilder. Gson matches a type adapter by
        // exact generic type, so the two adapters apply only to the types those helper classes
        // capture, and every other type still goes through RestModule's setup.
        val gson = module.provideGson(module.provideTypeFactory(), module.provideDateDeserializer()).newBuilder()
            .registerTypeAdapter(ServiceApiPayloadEventType().type, PayloadEventTypeAdapter())
            .registerTypeAdapter(ServiceApiPayloadUserType().type, PayloadUserTypeAdapter())
            .create()
        // Retrofit hands callbacks to the main thread only where it finds the Dalvik VM; this
        // keeps that on any VM (the JVM under Robolectric).
        val mainThread = Handler(Looper.getMainLooper())
        // newBuilder copies provideRetrofit's URL, client and converter, so only the callback
        // executor changes.
        val retrofit = module.provideRetrofit(module.provideHttpClient(), module.provideGsonConverter(gson), baseUrl)
            .newBuilder().callbackExecutor { mainThread.post(it) }.build()
        // Both interfaces share this Retrofit, so one OkHttp client, one Gson and one executor
        // serve every call.
        restApi = retrofit.create(RestApi::class.java)
        serviceRestApi = retrofit.create(ServiceRestApi::class.java)
    }

    /**
     * Read on every access, so a token saved by a sign-in is sent from the next call on; with none
     * stored, or a null stored, the query carries an empty value.
     */
    private val token get() = Prefs.getString(RestApi.TOKEN, "") ?: ""
    /**
     * 0 when no user, or below no event, is stored, and that 0 is sent as it is, e.g. by logIn and
     * signUp as the event id.
     */
    private val userId get() = UserController.instance.getUser()?.id ?: 0
    private val eventId get() = EventController.getSavedEvent()?.id ?: 0

    /**
     * subscribeOn moves the request to the io pool and observeOn delivers on the main thread;
     * filter, applied after this, stays on the main thread too.
     */
    private fun <T> Single<T>.onMainThread() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // Sign-in, accounts and events

    /** A guest's sign-in to the stored event; the password may be left out where the event needs none. */
    fun logIn(email: String, password: String?): Single<Payload<User>> =
        restApi.login(eventId, email, password).map(ServiceApiLogInFunction).onMainThread()

    /** The host's sign-in to the account; the caller keeps the token. */
    suspend fun logInAsync(email: String, password: String) = serviceRestApi.logIn(email, password)

    /**
     * The token sent is the one stored before sign-up; keepingToken stores the new account's
     * identity before the caller's onSuccess runs.
     */
    fun signUp(email: String, password: String, callBack: ResponseCallBack<User>) =
        restApi.signUp(email, eventId, password, token).enqueue(ServiceApiSignUpCallback(keepingToken(callBack)))

    /**
     * Goes through keepingToken too, so the user in the reply replaces the stored identity as a
     * sign-in would.
     */
    fun changePassword(password: String, callBack: ResponseCallBack<User>) =
        restApi.changePassword(userId, eventId, password, token).enqueue(ChangePasswordCallback(keepingToken(callBack)))

    /** Like a sign-in, a new account's token and id become the ones the next calls send. */
    private fun keepingToken(callBack: ResponseCallBack<User>) = object : ResponseCallBack<User> {
        override fun onSuccess(data: User) {
            // Wrapping data in a Payload reuses the sign-in mapping's storing step; its return
            // value is dropped.
            ServiceApiLogInFunction.apply(Payload(data = data))
            // Called only after storing, so the caller's next request already carries the new
            // identity.
            callBack.onSuccess(data)
        }

        override fun onFailure(errorResponse: String) = callBack.onFailure(errorResponse)
    }

    /**
     * Before any sign-in this sends the empty default token.
     */
    fun sendForgetPassword(email: String, callBack: ResponseCallBack<String>) =
        restApi.sendForgetPassword(email, eventId, token).enqueue(ServiceApiSendForgetPasswordCallback(callBack))

    /** Checks the code that sendForgetPassword mailed to email. */
    fun checkUserPin(pin: String, email: String, callBack: ResponseCallBack<String>) =
        restApi.checkUserPin(pin, email, eventId, token).enqueue(CheckUserPinCallback(callBack))

    /**
     * Retrofit leaves out null arguments, so only the name is sent. doOnSuccess sits before
     * onMainThread, so the consumer runs on the io thread before the Single emits.
     */
    fun updateUserName(name: String): Single<Payload<User>> =
        restApi.updateUser(userId, name, null, null).doOnSuccess(ServiceApiUpdateUserNameConsumer).onMainThread()

    /**
     * map, unlike doOnSuccess above, hands on whatever the function returns in place of the reply,
     * and also runs on the io thread.
     */
    fun updateUserPassword(password: String): Single<Payload<User>> =
        restApi.updateUser(userId, null, password, null).map(ServiceApiUpdateUserPasswordFunction).onMainThread()

    /** Uploads the image file at path as the user's avatar. */
    fun updateUserProfileImage(path: String): Single<Payload<User>> {
        val file = File(path)
        val avatar = MultipartBody.Part.createFormData("avatar", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        return restApi.updateUser(userId, null, null, avatar).map(ServiceApiUpdateUserProfileImageFunction).onMainThread()
    }

    /**
     * Sends no token or user id; the pin alone picks the event.
     */
    fun getEventByPin(pin: String): Single<Payload<Event>> = restApi.getEventByPin(pin).onMainThread()

    /**
     * A null pin makes Retrofit leave the query parameter out.
     */
    suspend fun getEventByPinAsync(pin: String?) = serviceRestApi.getEventByPin(pin)

    suspend fun getEventPreviewListByManagerId(managerId: Int) = serviceRestApi.getEventPreviews(managerId, token)

    /** Tells the server an invitation to the event went out; blocks, so not on the main thread. */
    fun getDeepLinkEvent(eventId: Int) = serviceRestApi.deepLinkSent(eventId, userId, token).execute()

    // Posts

    /** The event's posts, all in one list. Empty when the answer holds no data. */
    fun getAllScripels(sortOrder: SortOrder): Maybe<AllScripelsPayload<List<Scripel>>> =
        serviceRestApi.getAllScripels(userId, eventId, sortOrder.toInt()).onMainThread().filter(GetAllScripelsPredicate)

    /** The event's first page of posts, or the page at nextPageUrl. Empty when it holds no data. */
    fun getScripels(sortOrder: SortOrder, nextPageUrl: String?): Maybe<ScripelsPayload<List<Scripel>>> =
        (if (nextPageUrl == null) restApi.getScripels(userId, eventId, sortOrder.toInt()) else restApi.getScripels(nextPageUrl))
            .onMainThread().filter(GetScripelsPredicate)

    /** The user's own posts, paged like getScripels. */
    fun getUserScripels(sortOrder: SortOrder, nextPageUrl: String?): Maybe<UserScripelsPayload<List<Scripel>>> =
        (if (nextPageUrl == null) restApi.getUserScripels(userId, eventId, sortOrder.toInt()) else restApi.getUserScripels(nextPageUrl))
            .onMainThread().filter(ServiceApiGetUserScripelsPredicate)

    /**
     * Creates the post of a file already uploaded under fileName; type 1 photo, 2 video. The
     * orientation is not sent: the API's create call has no field for it.
     */
    fun postScripel(fileName: String, type: Int, width: Int, height: Int, orientation: Int, callBack: ResponseCallBack<AddingScripelResponse>) =
        restApi.postScripel(userId, eventId, fileName, type, width, height).enqueue(AddScripelVideoCallback(callBack))

    fun deleteScripel(scripelId: Int, callBack: ResponseCallBack<String>) =
        restApi.deleteScripel(userId, scripelId, token).enqueue(DeleteScripelCallback(callBack))

    fun reportScripel(scripelId: Int, callBack: ResponseCallBack<String>) =
        restApi.reportScripel(userId, scripelId, token).enqueue(ServiceApiReportScripelCallback(callBack))

    fun like(scripelId: Int, callBack: ResponseCallBack<String>) =
        restApi.like(userId, scripelId, token).enqueue(ServiceApiLikeCallback(callBack))

    /**
     * The one like-family call made through ServiceRestApi; like and deleteScripel go through
     * RestApi.
     */
    fun unlike(scripelId: Int, callBack: ResponseCallBack<String>) =
        serviceRestApi.unlike(userId, scripelId, token).enqueue(ServiceApiUnlikeCallback(callBack))

    /**
     * Sends no user id, only the post and the token.
     */
    fun getComments(scripelId: Int, callBack: ResponseCallBack<MutableList<Comment>>) =
        restApi.getComments(scripelId, token).enqueue(GetCommentsCallback(callBack))

    /** Answers with the post's comments, the new one among them. */
    fun addComment(scripelId: Int, comment: String, callBack: ResponseCallBack<MutableList<Comment>>) =
        restApi.addComments(userId, scripelId, comment).enqueue(AddCommentCallback(callBack))

    fun removeComment(commentId: Int, callBack: ResponseCallBack<String>) =
        restApi.removeComments(userId, commentId, "").enqueue(ServiceApiRemoveCommentCallback(callBack))

    /** The event's competitions, each telling whether this post is entered in it. */
    fun getCompetition(scripelId: Int, callBack: ResponseCallBack<List<Competition>>) =
        restApi.getCompetitions(eventId, scripelId, token).enqueue(GetCompetitionCallback(callBack))

    /**
     * Sends neither the user nor the event id, only the two ids given and the token.
     */
    fun enterCompetition(competitionId: Int, scripelId: Int, callBack: ResponseCallBack<String>) =
        restApi.enterCompetition(competitionId, scripelId, token).enqueue(EnterCompetitionCallback(callBack))

    /** Answers with the URL of the event's story video. */
    fun getStory(callBack: ResponseCallBack<String>) =
        serviceRestApi.getStory(eventId, token).enqueue(ServiceApiGetStoryCallback(callBack))

    // Users

    fun getBlockedUser(callBack: ResponseCallBack<List<User>>) =
        restApi.getBlockedUsers(userId, token).enqueue(GetBlockedUserCallback(callBack))

    /**
     * this.userId is the stored, signed-in user doing the blocking; the parameter shadows it and
     * names the user to block.
     */
    fun blockUser(userId: Int, callBack: ResponseCallBack<String>) =
        restApi.blockUser(this.userId, userId, token).enqueue(BlockUserCallback(callBack))

    /**
     * Same argument order as blockUser: the stored user first, the unblocked one second.
     */
    fun unblockUser(userId: Int, callBack: ResponseCallBack<String>) =
        restApi.unBlockUser(this.userId, userId, token).enqueue(ServiceApiUnblockUserCallback(callBack))

    // Media upload to S3, into the bucket at the API's own address

    private val s3Client by lazy {
        // Anonymous credentials send requests unsigned; the endpoint set next overrides the
        // region's default host.
        AmazonS3Client(AnonymousAWSCredentials(), Region.getRegion(Regions.DEFAULT_REGION)).apply {
            // A base URL ending in / loses it here, so the endpoint is the bare address.
            setEndpoint(baseUrl.trimEnd('/'))
            // Path-style access puts the bucket in the path, so requests go to the API host itself
            // instead of an event-media subdomain of it.
            setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
    }

    /**
     * Uploads file as s3Key through a TransferUtility; onSuccess("") once it is complete. The listener goes in with
     * the upload: the SDK drops the states of a transfer that has no listener yet.
     */
    fun uploadMediaToS3(file: File, s3Key: String, callBack: ResponseCallBack<String>) {
        // A new TransferUtility is built for each upload, all sharing the lazy s3Client; the null
        // is the canned ACL, so none is set.
        TransferUtility.builder().context(context).s3Client(s3Client).defaultBucket(S3_BUCKET).build()
            .upload(s3Key, file, ObjectMetadata(), null, ServiceApiUploadMediaToS3Listener(callBack))
    }

    /** The same upload through the TransferUtility constructor that the SDK deprecates. */
    @Suppress("DEPRECATION")
    fun uploadMediaToS3UsingDepreactedApi(file: File, s3Key: String, callBack: ResponseCallBack<String>) {
        // The same arguments in the older order: the bucket is named per call here, where the
        // builder above sets it as the default.
        TransferUtility(s3Client, context).upload(S3_BUCKET, s3Key, file, ObjectMetadata(), null, ServiceApiUploadMediaToS3Listener(callBack))
    }

    // Live stream

    suspend fun createSession(eventId: Int) = serviceRestApi.createSession(eventId, token)

    /**
     * These suspend calls return the Response itself: an HTTP error status comes back as a
     * Response to check, while a network failure throws from the suspend call.
     */
    suspend fun getSessionInfo(sessionId: String) = serviceRestApi.getSessionInfo(sessionId, token)

    /**
     * The enum's value is the text sent as the action field.
     */
    suspend fun updateSessionTime(sessionId: String, streamId: String, action: StreamActionType) =
        serviceRestApi.updateSessionTime(sessionId, streamId, action.value, token)

    /**
     * This userId is a String given by the caller, not the stored Int id.
     */
    suspend fun createNewToken(sessionId: String, userId: String) = serviceRestApi.createToken(sessionId, userId, token)

    /**
     * eventId here is the argument, not the stored event.
     */
    suspend fun validateStreamPassword(eventId: Int, password: String) =
        serviceRestApi.validateStreamPassword(eventId, password, token)

    suspend fun getSessionComments(sessionId: String) = serviceRestApi.getSessionComments(sessionId, token)

    /**
     * The user id is given by the caller rather than read from the store.
     */
    suspend fun createSessionComment(sessionId: String, userId: Int, comment: String) =
        serviceRestApi.createSessionComment(sessionId, userId, comment, token)

    suspend fun getLiveScripel(sessionId: String) = serviceRestApi.getLiveScripel(sessionId, token)

    suspend fun downloadStream(sessionId: String) = serviceRestApi.downloadStream(sessionId, token)

    companion object {
        /** The bucket the posts' media go to. */
        const val S3_BUCKET = "event-media"

        // Each call builds a new ServiceApi with its own Retrofit, OkHttp client and S3 client.
        fun newInstance(context: Context) = ServiceApi(context)
    }
}
