/*
 * Wraps the app's network calls in callback-style functions. Each request method asks
 * RequestMgr.api for an Rx source, runs it on a new thread, delivers the outcome on the Android
 * main thread and adds the subscription to RequestMgr.disposable. Failures become a null, false or
 * message result for the listener, most of them after logging through AppUtils.writeEx with TAG.
 * setLogStatus builds RequestMgr.api, so the request methods need that instance to be set up
 * before they run. Besides the HTTP helpers, the object builds and reads deep links, checks
 * connectivity, and uploads files to S3 through TransferUtility, reporting progress to
 * UploadCallbacks.
 */
package com.quavatra.techlib.api

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.annotation.Keep

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

import java.io.File
import java.net.URLEncoder

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Keep
object APIService
{
    // Log tag passed to every AppUtils.writeEx call in this object.
    private val TAG = "TL_APIService"

    // Sends the file as one multipart part to uri, wrapped in ProgressRequestBody together with
    // uploadCallbacks. The listener gets (true, response text) on success or (false, error text).
    // A throwable without a message gives the text "null", because the message is put through a
    // string template.
    fun uploadFile (uri : String, file : File, fileName: String?, uploadCallbacks: UploadCallbacks, responseListener: (status: Boolean, result: String) -> Unit )
    {
        val fileBody = ProgressRequestBody(file, uploadCallbacks)
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.path)
        val mimeType =
                if (fileExtension != null)
                    // getMimeTypeFromExtension returns null for an extension it does not know, and
                    // the fallback on the form field below covers that case.
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension( fileExtension )
                else
                    null
        // The form field is named after the file's MIME type, a generic one when it is unknown
        val filePart = MultipartBody.Part.createFormData (mimeType ?: "application/octet-stream", fileName ?: file.name, fileBody)

        RequestMgr.disposable.add(RequestMgr.api.uploadFile(uri , filePart )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith( object  : DisposableSingleObserver<String>()
                {
                    override fun onSuccess(result: String) { responseListener.invoke( true , result ) }
                    override fun onError(e: Throwable) { responseListener.invoke( false , "${e.message}" ) }
                } )
        )
    }

    // Hands the body to downloadCallbacks.onFinish only for status 200 with a non-null body. Any
    // other status, including other 2xx codes such as 206, goes to onError as "Error code : N".
    // onComplete does nothing, so success is signalled only through onFinish.
    fun downloadFile ( uri : String, downloadCallbacks: DownloadCallbacks)
    {
        RequestMgr.disposable.add(RequestMgr.api.downloadFile( uri )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith( object  : DisposableSubscriber<Response<ResponseBody>>()
            {
                override fun onStart() { super.onStart() }
                override fun onError(t: Throwable?) { downloadCallbacks.onError( message = "${t?.message}" ) }
                override fun onComplete() {}

                override fun onNext(t: Response<ResponseBody>?)
                {
                    if ( t == null )
                        downloadCallbacks.onError( message = "No response server !" )
                    else if ( t.code() != 200 )
                        downloadCallbacks.onError( message = "Error code : ${t.code()}" )
                    else if ( t.body() == null )
                        downloadCallbacks.onError( message = "Body is null !" )
                    else
                        downloadCallbacks.onFinish( body = t.body()!! , contentLength = t.headers()["Content-Length"]?.toLong() ?: 0 )
                }
            } )
        )
    }

    // Posts a JSON body and expects a JSON array back. Any failure, whether in transport or in
    // parsing, is logged and then reported to the caller as null.
    fun postJsonRespJArray ( uri : String, paramsJson: JsonObject, responseListener: (result: JsonArray?) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postJsonRespJArray (uri, paramsJson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonArray>()
                { override fun onSuccess(result: JsonArray) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postJsonRespJArray() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // Follows the same flow as postJsonRespJArray, but hands paramsMap to api.postParamRespJArray.
    // How the map is encoded on the wire is decided by that APIs declaration.
    fun postParamRespJArray ( uri : String, paramsMap: HashMap<String, Any?>, responseListener: (result: JsonArray?) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postParamRespJArray(uri, paramsMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonArray>()
                { override fun onSuccess(result: JsonArray) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postParamRespJArray() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // On failure the listener receives false, so a server answer of false and an error look the
    // same to the caller.
    fun postJsonRespBool ( uri : String, paramsJson: JsonObject?, responseListener: (result: Boolean) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postJsonRespBool(uri, paramsJson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<Boolean>()
                { override fun onSuccess(result: Boolean) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postJsonRespBool() ex:", e); responseListener.invoke( false ) }
                } )
        )
    }

    // Sends exactly one of two requests. The if expression yields null only when map is null,
    // because otherwise the result of the add call fills the left side of the elvis. So a non-null
    // map uses postParamRespString, and a null map uses postString with no parameters.
    fun postParamRespString ( uri : String, map: HashMap<String, Any?>?, responseListener: (result: String?) -> Unit )
    {
        (if ( map != null )
        {
            RequestMgr.disposable.add(
                RequestMgr.api.postParamRespString(uri, map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith( object : DisposableSingleObserver<String>()
                    { override fun onSuccess(result: String) { responseListener.invoke( result ) }

                        override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postParamRespString() ex:", e); responseListener.invoke( null ) }
                    } )
            )
        } else null) ?:
        RequestMgr.disposable.add(
            RequestMgr.api.postString(uri)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<String>()
                { override fun onSuccess(result: String) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postString() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // Sends map parameters and expects a JsonObject back; the listener receives null after any
    // logged error.
    fun postParamRespJson ( uri : String, paramsMap: HashMap<String, Any?>, responseListener: (result: JsonObject?) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postParamRespJson(uri, paramsMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonObject>()
                { override fun onSuccess(result: JsonObject) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postParamRespJson() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // paramsJson may be null and is passed to the api call unchanged; the listener receives null
    // on any error.
    fun postJsonRespJson ( uri : String, paramsJson: JsonObject?, responseListener: (result: JsonObject?) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postJsonRespJson(uri, paramsJson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonObject>()
                { override fun onSuccess(result: JsonObject) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postJsonRespJson() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // Because ScalarsConverterFactory is registered first in setLogStatus, the String response is
    // delivered as raw text and not parsed as JSON.
    fun postJsonRespString ( uri : String, paramsJson: JsonObject?, responseListener: (result: String?) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postJsonRespString(uri, paramsJson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<String>()
                { override fun onSuccess(result: String) { responseListener.invoke( result ) }

                    override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "postJsonRespString() ex:", e); responseListener.invoke( null ) }
                } )
        )
    }

    // Posts tcNo under the key TCKIMLIKNO and interprets the JSON reply. For example,
    // {"success":true,"result":[{"U_ANAHTAR":"k1"}]} yields (true,"k1"), taking U_ANAHTAR from the
    // first element only. An empty result array yields false with the fixed refusal message, and
    // {"success":false,"result":"msg"} yields (false,"msg"). With no result field, the whole
    // reply's JSON text is passed instead. Transport errors pass the exception message, or empty
    // text when there is none, and are not logged.
    fun techPassKullaniciMi ( uri : String, tcNo: String, responseListener: (status: Boolean, message: String) -> Unit )
    {
        RequestMgr.disposable.add(
            RequestMgr.api.postParamRespJson(uri, hashMapOf<String, Any?>("TCKIMLIKNO" to tcNo) )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonObject>()
                {
                    override fun onSuccess(result: JsonObject)
                    {
                        if ( result.has ("success") && result["success"].asBoolean )
                        {
                            if (
                                result.has("result")
                                &&
                                result["result"].isJsonArray
                                &&
                                result["result"].asJsonArray.size() > 0
                              )
                                responseListener.invoke( true , result["result"].asJsonArray[0].asJsonObject["U_ANAHTAR"].asString )
                            else
                                responseListener.invoke( false , "Tc Kimlik Numaranız Techpass yetkili personeli değildir." )
                        }
                        else
                            responseListener.invoke( false , if (result.has("result")) result ["result"].asString else result.toString() )
                    }

                    override fun onError(e: Throwable) { responseListener.invoke( false , e.message ?: "" ) }
                } )
        )
    }

    // Values are URL-encoded as UTF-8, so a space becomes +, while keys are inserted unencoded and
    // a null value is sent as the text null. For example, uri "u" with a=1 and b="x y" gives
    // "u?a=1&b=x+y". The pair order follows HashMap iteration, not insertion order. An empty map
    // leaves uri unchanged.
    fun getJson ( uri : String, paramsMap: HashMap<String, Any?>, responseListener: (result: JsonObject?) -> Unit  )
    {
        // Append paramsMap to uri as a query string
        var url = uri
        // i counts the pairs written so far. It places "?" before the first pair, "&" between
        // pairs, and nothing after the last, because it is compared with the map size.
        var i = 0
        for ((key, value) in paramsMap)
        {
            if (i == 0) url += "?"
            i++
            url = "$url$key=${URLEncoder.encode("$value", "UTF-8")}"
            if (paramsMap.size != i) url += "&"
        }

        RequestMgr.disposable.add(
            RequestMgr.api.getJson (url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<JsonObject>()
                    { override fun onSuccess(result: JsonObject) { responseListener.invoke( result ) }
                        override fun onError(e: Throwable) { AppUtils.writeEx(TAG, "getJson() ex:", e); responseListener.invoke( null ) }
                    } )
        )
    }

    // Opens the portal URL in whichever app handles ACTION_VIEW for it. Both values are inserted
    // into the query as given, without URL encoding.
    fun deepLinkToTechpass (uAnahtar: String, tcNo: String, context: Context)
    {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse( "https://portal.vendor.example/?U_ANAHTAR=$uAnahtar&TCKIMLIKNO=$tcNo" )
            )
        )
    }


    // Accepts only ACTION_VIEW intents. The value returned is everything after the first "OTURUM="
    // up to the end of the data string, so later parameters stay attached: "…?OTURUM=abc&x=1"
    // gives (true, "abc&x=1"). A missing marker, another action or null data yields (false, ""),
    // as does any exception, which is also logged.
    fun checkOturumFromDeepLink ( intent : Intent, responseListener: (status: Boolean, result: String) -> Unit )
    {
        val appLinkUrl: String? = if ( Intent.ACTION_VIEW == intent.action) intent.dataString else null

        try
        {
            if ( !appLinkUrl.isNullOrEmpty() && appLinkUrl.contains("OTURUM=") )
            {
                responseListener.invoke( true, appLinkUrl.substring(appLinkUrl.indexOf("OTURUM=") + "OTURUM=".length))
            }
            else responseListener.invoke( false, "" )
        }
        catch ( ex : Exception )
        {
            AppUtils.writeEx(TAG, "checkOturumFromDeepLink() ex:", ex)
            responseListener.invoke( false, "" )
        }
    }

    // Replaces RequestMgr.api with a new Retrofit instance for the fixed base URL. logEnable is
    // assigned first, so getOkHttpClient(), called afterwards, can read the new value. Retrofit
    // tries converter factories in the order they are added: scalars takes plain types such as
    // String and Boolean, and Gson, using RequestMgr.gson, takes the JSON types.
    fun setLogStatus ( logEnable : Boolean )
    {
        RequestMgr.logEnable = logEnable
        RequestMgr.api = Retrofit.Builder()
            .baseUrl("https://api.school.example")
            .client(RequestMgr.getOkHttpClient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(RequestMgr.gson))
            .build()
            .create(APIs::class.java)
    }

    // The listener runs only when InternetChecker reports no connection, and then receives
    // offlineMessage. When the device is connected, nothing is called.
    fun checkInternetConnection ( offlineMessage : String, responseListener : (result : String) -> Unit )
    {
        InternetChecker.isConnected { isConnected ->
            if ( !isConnected ) responseListener.invoke( offlineMessage )
        }
    }

    // Stores the file in bucketName as public-read, under the key folderName followed directly by
    // guid. Any separator must therefore end folderName: "docs/" and "42" give "docs/42".
    // Credentials are static, built from the given keys, and the region is fixed to eu-west-1.
    fun amazonUpload (
                         accessKey : String,
                         secretKey : String,
                         bucketName : String,
                         folderName : String,
                         guid : String,
                         file : File,
                         context : Context,
                         callbacks: UploadCallbacks?
                     )
    {
        val s3Client = AmazonS3Client(
            StaticCredentialsProvider( BasicSessionCredentials( accessKey, secretKey, "" ) ),
            ClientConfiguration()
        )
        s3Client.setRegion( RegionUtils.getRegion("eu-west-1") )
        // When the system property dijitalayna.server is set, the upload goes there, path style.
        System.getProperty("dijitalayna.server")?.let {
            s3Client.setEndpoint( it )
            s3Client.setS3ClientOptions( S3ClientOptions.builder().setPathStyleAccess( true ).build() )
        }

        TransferUtility( s3Client, context )
            .upload(
                bucketName,
                "$folderName$guid",
                file,
                CannedAccessControlList.PublicRead
            )
            .setTransferListener( object : TransferListener
            {
                override fun onProgressChanged ( uploadId : Int, bytesCurrent : Long, bytesTotal : Long )
                {
                    // Computes the percentage, truncated to a whole number. For example, 512 of
                    // 2048 bytes gives 0.25 → 25.0 → 2500 → 25, and 1000 of 3000 gives 3333 / 100
                    // = 33.
                    val progress = (((bytesCurrent.toDouble() / bytesTotal) * 100.0f) * 100).toInt() / 100

                    callbacks?.onProgressUpdate( progress )
                }

                override fun onStateChanged ( uploadId : Int, state : TransferState?)
                {
                    // Only COMPLETED is passed on; every other state reaches no callback here.
                    // Exceptions reported by the transfer arrive through onError below.
                    if ( state == TransferState.COMPLETED ) callbacks?.onFinish( null )
                }

                override fun onError (uploadId : Int, ex : java.lang.Exception )
                { AppUtils.writeEx(TAG, "amazonUpload() ex:", ex); callbacks?.onError() }
            }
            )
    }
}
