/*
 * Turns the JSON, text and Boolean replies of a Retrofit and RxJava 3 API into plain Kotlin
 * callbacks, and reports S3 upload progress through UploadCallbacks. On first use the object
 * builds one lenient Gson and one OkHttp client, then uses them to create the shared api. Each
 * observer class casts a successful result to the type its listener expects. On error it logs and
 * hands the listener null or a false flag, so callers get one callback for both outcomes.
 */
package com.quavatra.techlib.api

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object RequestMgr {

    /**
     * A CompositeDisposable lets subscriptions added to it be disposed together, for example when
     * the caller goes away.
     */
    internal val disposable = CompositeDisposable()
    internal var logEnable = false

    lateinit var gson : Gson
    lateinit var api : APIs

    init {
        // Lenient parsing lets Gson accept replies that are not strict JSON instead of failing the
        // call.
        gson = GsonBuilder().setLenient().create()
        // Retrofit tries converters in the order they are added, so String results are read as raw
        // text by the scalars converter and every other type goes to Gson. The client is built
        // during object initialization, so a later change to logEnable affects only clients from
        // later getOkHttpClient calls.
        api = Retrofit.Builder()
            .baseUrl("https://api.school.example")
            .callFactory(getOkHttpClient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(APIs::class.java)
    }

    // HTTP traffic is written to the app log only when logEnable is set
    internal fun getOkHttpClient(): OkHttpClient {
        // Each line the interceptor produces is sent to the app log under the TL_RequestMgr tag.
        val logging = HttpLoggingInterceptor {
            text -> AppUtils.writeLog("TL_RequestMgr", text)
        }
        // BODY logs headers and full request and response bodies.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // When the system property dijitalayna.server is set, each request goes to that server's
        // scheme, host and port, keeping its path and query.
        builder.addInterceptor { chain ->
            val server = System.getProperty("dijitalayna.server")?.toHttpUrlOrNull()
            val request = chain.request()
            chain.proceed(if (server == null) request else request.newBuilder()
                .url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()).build())
        }
        // This runs after the redirect interceptor is added, so the logged URL is the rewritten
        // one.
        if(logEnable) builder.addInterceptor(logging)
        return builder.build()
    }


    /**
     * Each observer differs only in the cast it applies and the tag text in its error log, so
     * callers choose the observer that matches the reply type of their API method.
     */
    private class GetJsonObserver(private val responseListener: (JsonObject?)->Unit) : DisposableSingleObserver<Any>(){
        override fun onSuccess(t: Any) {
            // Any reply that is not a JsonObject fails this cast, and the listener is not called
            // from here.
            val resp = t as JsonObject
            responseListener.invoke(resp)
        }

        /**
         * A null argument tells the listener the request failed; the cause is only in the log.
         */
        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "getJson() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostJsonRespJsonObserver(
        private val responseListener: (JsonObject?)->Unit
    ) : DisposableSingleObserver<Any>() {
        override fun onSuccess(t: Any) {
            val resp = t as JsonObject
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postJsonRespJson() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostJsonRespJArrayObserver(
        private val responseListener: (JsonArray?)->Unit
    ) : DisposableSingleObserver<Any>() {
        override fun onSuccess(t: Any) {
            val resp = t as JsonArray
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postJsonRespJArray() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostJsonRespStringObserver(
        private val responseListener: (String?)->Unit
    ) : DisposableSingleObserver<Any>() {
        override fun onSuccess(t: Any) {
            val resp = t as String
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postJsonRespString() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostJsonRespBoolObserver(
        private val responseListener: (Boolean?)->Unit
    ) : DisposableSingleObserver<Any>() {
        override fun onSuccess(t: Any) {
            val resp = t as Boolean
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postJsonRespBool() Ex:", e)
            responseListener.invoke(null)
        }
    }

    private class PostParamRespJsonObserver(
        private val responseListener: (JsonObject?)->Unit
    ) : DisposableSingleObserver<Any>(){
        override fun onSuccess(t: Any) {
            val resp = t as JsonObject
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postParamRespJson() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostParamRespJArrayObserver(
        private val responseListener: (JsonArray?)->Unit
    ) : DisposableSingleObserver<Any>(){
        override fun onSuccess(t: Any) {
            val resp = t as JsonArray
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postParamRespJArray() Ex:", e)
            responseListener.invoke(null)
        }
    }
    private class PostParamRespStringObserver(
        private val responseListener: (String?)->Unit
    ) : DisposableSingleObserver<Any>(){
        override fun onSuccess(t: Any) {
            val resp = t as String
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postParamRespString() Ex:", e)
            responseListener.invoke(null)
        }
    }


    private class PostStringObserver(
        private val responseListener: (String?)->Unit
    ) : DisposableSingleObserver<Any>(){
        override fun onSuccess(t: Any) {
            val resp = t as String
            responseListener.invoke(resp)
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "postString() Ex:", e)
            responseListener.invoke(null)
        }
    }

    internal class TechPassKullaniciObserver(
        private val responseListener: (Boolean, String)->Unit
    ) : DisposableSingleObserver<Any>(){

        override fun onSuccess(t: Any) {
            // The Gson tree is serialized and parsed again as an org.json object, so the getString
            // lookup and its JSONException can be used.
            val respJson = JSONObject((t as JsonObject).toString())
            try {
                val result = respJson.getString("AD")
                // A JSON null comes back from getString as the text null, so an empty or null-like
                // AD value is treated as not being a member.
                if (result.isNotEmpty() && !result.contains("null")) {
                    responseListener.invoke(true, result)
                } else {
                    responseListener.invoke(false, "Techpass üyeliğiniz bulunmamaktadır!")
                }
            } catch (e: JSONException) {
                // A missing AD key lands here, and the listener still gets a false flag with a
                // message.
                responseListener.invoke(false, "Json çözümlenemedi")
                Log.e("TL_RequestMgr", "techPassKullaniciMi() json Ex:", e)
            }
        }

        override fun onError(e: Throwable) {
            Log.e("TL_RequestMgr", "techPassKullaniciMi() onError:", e)
            // On a network or server error, the message given to the listener comes from
            // checkInternetConnection, and the passed text is the fallback server error message.
            APIService
                .checkInternetConnection(
                    "Sunucudan bilgiler alınırken hata oluştu!",
                    {mesaj -> responseListener.invoke(false,mesaj)}
                )
        }
    }



    private class UploadFileObserver(
        private val responseListener: (Boolean, String)->Unit
    ) : DisposableSingleObserver<Any>() {

        override fun onSuccess(t: Any) {
            val resp = t as String
            responseListener.invoke(true, resp)
        }

        override fun onError(e: Throwable) {
            // The message falls back to localizedMessage and then to an empty string, so the
            // listener never receives null.
            var msg = e.message
            if(msg == null) {
                msg = e.localizedMessage ?: ""
            }
            // If logging the wrapped throwable itself throws, a new Exception carrying only the
            // message is logged instead.
            try{
                AppUtils.writeEx("TL_RequestMgr", "uploadFile() ex: ", Exception(e))
            }catch (ex: Exception){
                AppUtils.writeEx("TL_RequestMgr", "uploadFile() ex1: ", Exception(msg))
            }
            responseListener.invoke(false, msg)
        }
    }

    private class AmazonUploadListener(
        private val uploadCallbacks: UploadCallbacks?
    ) : TransferListener {

        /**
         * Listeners are optional, so every callback goes through a safe call.
         */
        override fun onError(id: Int, ex: Exception) {
            AppUtils.writeEx("TL_RequestMgr", "amazonS3Method() UPLOAD ERROR -ID: $id, ex:", ex)
            uploadCallbacks?.onError()
        }
        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            // The ratio is computed in double before scaling. For example, 512 of 2048 bytes gives
            // 0.25 × 100, which is 25 percent.
            val percentDone = (bytesCurrent.toDouble() / bytesTotal * 100).toInt()
            AppUtils.writeLog("TL_RequestMgr", "amazonS3Method() UPLOAD -ID: $id, percent done = $percentDone")
            uploadCallbacks?.onProgressUpdate(percentDone)
        }
        override fun onStateChanged(id: Int, state: TransferState) {
            // Only COMPLETED is acted on. Other states, including failure states, produce no
            // callback here, and errors reach the caller through onError.
            if (state == TransferState.COMPLETED) {
                AppUtils.writeLog("TL_RequestMgr", "amazonS3Method() onStateChanged() COMPLETED")
                uploadCallbacks?.onFinish(null)
            }
        }
   }


}
