/*
 * Retrofit endpoints used by techlib. Each takes its target through @Url, so one interface serves
 * any host. Every call returns an RxJava Single except downloadFile, which streams through a
 * Flowable. The calls differ in how the request goes out (multipart, form fields, a JSON body or
 * no body) and in how the answer is parsed (String, Boolean, JsonObject, JsonArray or the raw
 * body).
 */
package com.quavatra.techlib.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every call takes its full URL. Form maps are sent url-encoded (a null value fails the call),
 * JSON bodies as they are.
 */
interface APIs {

    /**
     * The file goes as a single multipart part, and the server's answer is read as a String.
     */
    @Multipart
    @POST
    fun uploadFile(@Url url: String, @Part file: MultipartBody.Part): Single<String>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Flowable<Response<ResponseBody>>

    /**
     * The JsonObject is sent as the request body, and the answer must parse as a JSON array.
     */
    @POST
    fun postJsonRespJArray(@Url url: String, @Body params: JsonObject): Single<JsonArray>

    @FormUrlEncoded
    @POST
    fun postParamRespJArray(@Url url: String, @FieldMap params: HashMap<String, Any?>): Single<JsonArray>

    @POST
    fun postJsonRespBool(@Url url: String, @Body params: JsonObject?): Single<Boolean>

    @FormUrlEncoded
    @POST
    fun postParamRespString(@Url url: String, @FieldMap params: HashMap<String, Any?>): Single<String>

    /**
     * A POST with no body and no parameters, whose answer is read as a String.
     */
    @POST
    fun postString(@Url url: String): Single<String>

    @FormUrlEncoded
    @POST
    fun postParamRespJson(@Url url: String, @FieldMap params: HashMap<String, Any?>): Single<JsonObject>

    @POST
    fun postJsonRespJson(@Url url: String, @Body params: JsonObject?): Single<JsonObject>

    @POST
    fun postJsonRespString(@Url url: String, @Body params: JsonObject?): Single<String>

    /**
     * The only plain GET apart from downloadFile. Its answer must parse as a JSON object.
     */
    @GET
    fun getJson(@Url url: String): Single<JsonObject>
}
