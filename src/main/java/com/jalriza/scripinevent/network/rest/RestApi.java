/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: a Retrofit instance configured
 * elsewhere turns each method into a request against its base address. Path, query, form and
 * multipart annotations map arguments onto the request. Two return styles coexist: Single methods
 * emit one parsed payload when subscribed, while Call methods do nothing until execute or enqueue
 * is called. Methods with a @Url parameter and no path take the address at call time. Most GET
 * endpoints carry the token as an api_token query parameter, whose name TOKEN repeats.
 */
package com.jalriza.scripinevent.network.rest;

import com.jalriza.scripinevent.data.api.BaseResponse;
import com.jalriza.scripinevent.data.model.Event;
import com.jalriza.scripinevent.data.model.Payload;
import com.jalriza.scripinevent.data.model.Scripel;
import com.jalriza.scripinevent.data.model.ScripelsPayload;
import com.jalriza.scripinevent.data.model.User;
import com.jalriza.scripinevent.data.model.UserScripelsPayload;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {
    /**
     * The annotations below spell the literal out themselves, so editing this constant does not
     * rename the query parameter they send.
     */
    String TOKEN = "api_token";
    /**
     * Gives access to the single Companion object, which holds its own copy of the TOKEN value.
     */
    Companion Companion_2 = Companion.INSTANCE;

    @Multipart
    @POST("/api/update-user")
    Single<Payload<User>> updateUser(@Part("userId") int userId, @Part("username") String username, @Part("password") String password, @Part MultipartBody.Part avatar);

    @Multipart
    @POST
    Call<ResponseBody> uploadUserAvatar(@Url String url, @Part MultipartBody.Part avatar);

    @GET("/api/list-scripels")
    Single<ScripelsPayload<List<Scripel>>> getScripels(@Query("userid") int userId, @Query("eventid") int eventId, @Query("sortorder") int sortOrder);

    @GET
    Single<ScripelsPayload<List<Scripel>>> getScripels(@Url String url);

    @GET("/api/list-user-scripels")
    Single<UserScripelsPayload<List<Scripel>>> getUserScripels(@Query("userid") int userId, @Query("eventid") int eventId, @Query("sortorder") int sortOrder);

    @GET
    Single<UserScripelsPayload<List<Scripel>>> getUserScripels(@Url String url);

    @GET("/api/eventby-pin")
    Single<Payload<Event>> getEventByPin(@Query("pin") String pin);

    @FormUrlEncoded
    @POST("/api/sign-in")
    Single<Payload<User>> login(@Field("eventId") int eventId, @Field("email") String email, @Field("password") String password);

    @GET("/api/user-pin")
    Call<BaseResponse> checkUserPin(@Query("pin") String pin, @Query("emailaddress") String emailAddress, @Query("eventid") int eventId, @Query("api_token") String apiToken);

    @GET("/api/user-sign-up")
    Call<BaseResponse> signUp(@Query("emailaddress") String emailAddress, @Query("eventid") int eventId, @Query("password") String password, @Query("api_token") String apiToken);

    @GET("/api/user-change-password")
    Call<BaseResponse> changePassword(@Query("userid") int userId, @Query("eventid") int eventId, @Query("password") String password, @Query("api_token") String apiToken);

    @GET("/api/reset-password")
    Call<BaseResponse> sendForgetPassword(@Query("emailaddress") String emailAddress, @Query("eventid") int eventId, @Query("api_token") String apiToken);

    @GET("/api/list-comments")
    Call<BaseResponse> getComments(@Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @GET("/api/list-competitions")
    Call<BaseResponse> getCompetitions(@Query("eventid") int eventId, @Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @GET("/api/list-blocked")
    Call<BaseResponse> getBlockedUsers(@Query("userid") int userId, @Query("api_token") String apiToken);

    @GET("/api/competition-notifications")
    Call<BaseResponse> getCompetitionsNotification(@Query("eventid") int eventId, @Query("userid") int userId, @Query("api_token") String apiToken);

    @GET("/api/block-user")
    Call<BaseResponse> blockUser(@Query("userid") int userId, @Query("blockuserid") int blockUserId, @Query("api_token") String apiToken);

    @GET("/api/unblock-user")
    Call<BaseResponse> unBlockUser(@Query("userid") int userId, @Query("blockuserid") int blockUserId, @Query("api_token") String apiToken);

    @GET("/api/enter-competition")
    Call<BaseResponse> enterCompetition(@Query("competitionid") int competitionId, @Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @GET("/api/report-scripel")
    Call<BaseResponse> reportScripel(@Query("userid") int userId, @Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @GET("/api/add-scripel-video")
    Call<BaseResponse> addScripelVideo(@Query("userid") int userId, @Query("eventid") int eventId, @Query("imagename") String imageName, @Query("width") int width, @Query("height") int height, @Query("api_token") String apiToken);

    @GET("/api/add-scripel-image")
    Call<BaseResponse> addScripelImage(@Query("userid") int userId, @Query("eventid") int eventId, @Query("imagename") String imageName, @Query("width") int width, @Query("height") int height, @Query("api_token") String apiToken);

    @GET("/api/delete-scripel")
    Call<BaseResponse> deleteScripel(@Query("userid") int userId, @Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @Multipart
    @POST
    Call<ResponseBody> uploadVideo(@Url String url, @Part("eventid") RequestBody eventId, @Part("userid") RequestBody userId, @Part MultipartBody.Part file, @Query("api_token") String apiToken);

    @Multipart
    @POST
    Call<ResponseBody> uploadImage(@Url String url, @Part("eventId") RequestBody eventId, @Part("userid") RequestBody userId, @Part MultipartBody.Part file, @Query("api_token") String apiToken);

    @GET("/api/like-scripel")
    Call<BaseResponse> like(@Query("userid") int userId, @Query("scripelid") int scripelId, @Query("api_token") String apiToken);

    @FormUrlEncoded
    @POST("/api/comments/store")
    Call<BaseResponse> addComments(@Field("userId") int userId, @Field("scripelId") int scripelId, @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/comments/remove")
    Call<BaseResponse> removeComments(@Field("userId") int userId, @Field("commentId") int commentId, @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/create-scripel-new")
    Call<BaseResponse> postScripel(@Field("userId") int userId, @Field("eventId") int eventId, @Field("fileName") String fileName, @Field("type") int type, @Field("width") int width, @Field("height") int height);

    /**
     * The private constructor means INSTANCE is the only Companion object that can exist.
     */
    final class Companion {
        public static final String TOKEN = "api_token";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
