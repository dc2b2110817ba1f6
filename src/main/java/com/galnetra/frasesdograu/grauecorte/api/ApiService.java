/*
 * Declares the Retrofit endpoints relative to the base URL set in ApiClient. GET calls send query
 * parameters, form calls send URL-encoded fields, and the upload and edit calls send multipart
 * bodies. Each method returns a Call for the caller to enqueue, and Gson turns the answer into a
 * model type or a bare Integer.
 */
package com.galnetra.frasesdograu.grauecorte.api;

import com.galnetra.frasesdograu.grauecorte.model.ApiResponse;
import com.galnetra.frasesdograu.grauecorte.model.Category;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.model.StatusResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The calls of the app's server. Pages start at 0. A "key" is the signed-in user's token.
 */
public interface ApiService {

    /**
     * Takes plain int values, so callers must always provide a version and a user number.
     */
    @GET("device/check")
    Call<ApiResponse> checkStatus(@Query("version") int version, @Query("user") int user);

    @GET("status/category")
    Call<StatusResponse> getCategory(@Query("category") String category);

    /**
     * There are two overloads of getPhrases. This one takes the page first, while the filter
     * version takes the order first, so the argument types and order decide which endpoint is
     * called.
     */
    @GET("status/list")
    Call<List<Frase>> getPhrases(@Query("page") Integer page, @Query("order") String order);

    @GET("status/filter")
    Call<List<Frase>> getPhrases(@Query("order") String order, @Query("category") String category,
                                 @Query("user") Integer user, @Query("page") Integer page);

    @GET("status/user")
    Call<List<Frase>> getPhrasesByUser(@Query("page") Integer page, @Query("user") Integer user);

    @GET("status/following")
    Call<List<Frase>> getFollowingPhrases(@Query("page") Integer page, @Query("user") Integer user);

    /**
     * The answer is a list of users as Category entries, the type that the PhraseAdapter strip
     * displays.
     */
    @GET("user/collections")
    Call<List<Category>> getCollections(@Query("user") Integer user);

    @GET("user/status")
    Call<ApiResponse> getUserStatus(@Query("user") Integer user, @Query("caller") Integer caller);

    @GET("user/info")
    Call<ApiResponse> getUserInfo(@Query("user") Integer user, @Query("caller") Integer caller);

    /**
     * Sends the follow request. The code in the ApiResponse tells which state resulted, and
     * PhraseAdapter reads it to update its followed set.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<ApiResponse> follow(@Field("user") Integer user, @Field("follower") Integer follower,
                             @Field("key") String key);

    @GET("user/followers")
    Call<List<Category>> getFollowers(@Query("user") Integer user);

    @GET("user/followings")
    Call<List<Category>> getFollowings(@Query("user") Integer user);

    /**
     * Answers with the image's new like count, which PhraseAdapter shows in place of its local
     * number. unlikeImage answers the same way.
     */
    @FormUrlEncoded
    @POST("status/like")
    Call<Integer> likeImage(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("status/unlike")
    Call<Integer> unlikeImage(@Field("id") Integer id);

    /**
     * Called on download. PhraseAdapter sends user 0 and an empty key when nobody is signed in.
     */
    @FormUrlEncoded
    @POST("status/share")
    Call<Integer> shareImage(@Field("id") Integer id, @Field("user") Integer user, @Field("key") String key);

    /**
     * Here the image id is sent as a String, unlike the Integer id of the other status calls.
     */
    @FormUrlEncoded
    @POST("status/view")
    Call<Integer> viewImage(@Field("id") String id, @Field("user") Integer user, @Field("key") String key);

    /**
     * Takes no user or key, only the image id and the message text.
     */
    @FormUrlEncoded
    @POST("status/report")
    Call<ApiResponse> reportImage(@Field("id") Integer id, @Field("message") String message);

    /**
     * Signs in with a device account (its name and type); the answer's values are id, salt,
     * token, name, type, username and image.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ApiResponse> login(@Field("account") String account, @Field("type") String type);

    /**
     * user and key go as plain RequestBody parts; the image part comes from ApiClient.imagePart
     * under the name image.
     */
    @Multipart
    @POST("status/upload")
    Call<ApiResponse> uploadImage(@Part("user") RequestBody user, @Part("key") RequestBody key,
                                  @Part MultipartBody.Part image);

    /**
     * Fields: id, key, name, username, email, facebook, instagram. The picture part may be null.
     * The answer's values are the saved name, username and image.
     */
    @Multipart
    @POST("user/edit")
    Call<ApiResponse> editUser(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part image);
}
