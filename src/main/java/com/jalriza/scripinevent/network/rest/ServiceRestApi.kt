/*
 * Retrofit turns each annotated method into a request against ServiceApi's base URL; every path
 * starts with /, so it replaces any path the base URL carries. Calls come in three shapes: suspend
 * functions returning Response, Call for enqueue or execute, and Single for Rx. @FormUrlEncoded
 * POSTs send their @Field values as a form body while the token still travels in the query string.
 */
package com.jalriza.scripinevent.network.rest

import com.jalriza.scripinevent.data.api.BaseResponse
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.AllScripelsPayload
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.EventPreview
import com.jalriza.scripinevent.data.model.LiveScripelWrapper
import com.jalriza.scripinevent.data.model.NewStreamToken
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.SessionComments
import com.jalriza.scripinevent.data.model.SessionWrapper
import com.jalriza.scripinevent.data.model.StreamPasswordValidation
import com.jalriza.scripinevent.data.model.User
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The endpoints ServiceApi calls that RestApi does not declare: the host's sign-in and event list,
 * the coroutine forms, unlike, all posts, the story, the invite count and the live stream.
 */
interface ServiceRestApi {

    /** Sign-in to the account, not to one event: the host's (couple's) sign-in. */
    @FormUrlEncoded
    @POST("/api/sign-in")
    suspend fun logIn(@Field("email") email: String, @Field("password") password: String): Response<Payload<User>>

    /**
     * Sends no token, like logIn and getAllScripels.
     */
    @GET("/api/eventby-pin")
    suspend fun getEventByPin(@Query("pin") pin: String?): Response<Payload<Event>>

    /**
     * Returns previews, not full events, for one manager id.
     */
    @GET("/api/manager-events")
    suspend fun getEventPreviews(@Query("managerid") managerId: Int, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<List<EventPreview>>>

    /**
     * Unlike RestApi's paged lists, answers with every post in one Single, and sends no token.
     */
    @GET("/api/list-all-scripels")
    fun getAllScripels(@Query("userid") userId: Int, @Query("eventid") eventId: Int, @Query("sortorder") sortOrder: Int): Single<AllScripelsPayload<List<Scripel>>>

    /**
     * The reply is only the plain envelope, whose status the callback reads.
     */
    @GET("/api/unlike-scripel")
    fun unlike(@Query("userid") userId: Int, @Query("scripelid") scripelId: Int, @Query(RestApi.TOKEN) apiToken: String): Call<BaseResponse>

    /**
     * Decoded straight into Weddingstory, not BaseResponse, so the reply's top level holds the
     * weddingStory field.
     */
    @GET("/api/wedding-story")
    fun getStory(@Query("eventid") eventId: Int, @Query(RestApi.TOKEN) apiToken: String): Call<ServiceApi.Weddingstory>

    /**
     * Returned as a Call that ServiceApi runs with execute, which blocks the calling thread.
     */
    @GET("/api/deeplink-sent")
    fun deepLinkSent(@Query("eventid") eventId: Int, @Query("userid") userId: Int, @Query(RestApi.TOKEN) apiToken: String): Call<BaseResponse>

    /**
     * The form fields here are camelCase (eventId) while the GET queries use lowercase (eventid);
     * each must match the server's names exactly.
     */
    @FormUrlEncoded
    @POST("/api/stream/create-session")
    suspend fun createSession(@Field("eventId") eventId: Int, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<SessionWrapper>>

    /**
     * The session arrives inside two layers, a Payload around a SessionWrapper.
     */
    @GET("/api/stream/session")
    suspend fun getSessionInfo(@Query("sessionid") sessionId: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<SessionWrapper>>

    /** action: a StreamActionType's value (start, pause, restart, stop). */
    @FormUrlEncoded
    @POST("/api/stream/update-time")
    suspend fun updateSessionTime(@Field("sessionId") sessionId: String, @Field("streamId") streamId: String, @Field("action") action: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<Any>>

    /**
     * userId is a String here, unlike createSessionComment's Int.
     */
    @FormUrlEncoded
    @POST("/api/stream/create-token")
    suspend fun createToken(@Field("sessionId") sessionId: String, @Field("userId") userId: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<NewStreamToken>>

    /**
     * The only stream call whose reply is not a Payload: StreamPasswordValidation is the whole
     * body.
     */
    @GET("/api/stream/validate-password")
    suspend fun validateStreamPassword(@Query("eventid") eventId: Int, @Query("password") password: String, @Query(RestApi.TOKEN) apiToken: String): Response<StreamPasswordValidation>

    @GET("/api/stream/comments")
    suspend fun getSessionComments(@Query("sessionid") sessionId: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<SessionComments>>

    /**
     * The comment text is sent as the content field.
     */
    @FormUrlEncoded
    @POST("/api/stream/comments/store")
    suspend fun createSessionComment(@Field("sessionId") sessionId: String, @Field("userId") userId: Int, @Field("content") content: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<Any>>

    /**
     * The live post arrives inside a LiveScripelWrapper within the Payload.
     */
    @GET("/api/stream/live-scripel")
    suspend fun getLiveScripel(@Query("sessionid") sessionId: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<LiveScripelWrapper>>

    /** Asks for the session's recording; the status tells whether there is one. */
    @GET("/api/stream/download")
    suspend fun downloadStream(@Query("sessionid") sessionId: String, @Query(RestApi.TOKEN) apiToken: String): Response<Payload<Any>>
}
