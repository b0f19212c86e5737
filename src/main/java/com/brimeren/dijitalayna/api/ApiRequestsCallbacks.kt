package com.brimeren.dijitalayna.api

import android.app.ProgressDialog
import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.base.session.User
import com.brimeren.dijitalayna.chat.model.Dokuman
import com.brimeren.dijitalayna.models.Ogrenci
import com.brimeren.dijitalayna.models.Yoklama
import com.quavatra.techlib.utils.AppUtils

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

private const val TAG = "APP_ApiRequests"

/**
 * The transport callbacks close the loading circle first. The JSON ones then go through
 * checkResponse, so the caller's callback runs exactly once, with null after any failure.
 */
internal fun callPostParamRespJsonCallback(dialog: ProgressDialog?, errorMessage: String?, context: Context?,
        callback: (JsonObject?) -> Unit): (JsonObject?) -> Unit = { json ->
    AppUtils.hideLoadingCircle(dialog)
    ApiRequests.checkResponse(json, errorMessage, context, callback)
}

internal fun callPostJsonRespJsonCallback(dialog: ProgressDialog?, errorMessage: String?, context: Context?,
        callback: (JsonObject?) -> Unit) = callPostParamRespJsonCallback(dialog, errorMessage, context, callback)

internal fun callGetJsonCallback(dialog: ProgressDialog?, errorMessage: String?, context: Context?,
        callback: (JsonObject?) -> Unit) = callPostParamRespJsonCallback(dialog, errorMessage, context, callback)

// A failed request arrives here as false.
internal fun callPostJsonRespBoolCallback(dialog: ProgressDialog?, callback: (Boolean) -> Unit): (Boolean) -> Unit = { result ->
    AppUtils.hideLoadingCircle(dialog)
    callback(result)
}

// A failed request arrives here as null.
internal fun callPostJsonRespStringCallback(dialog: ProgressDialog?, callback: (String?) -> Unit): (String?) -> Unit = { result ->
    AppUtils.hideLoadingCircle(dialog)
    callback(result)
}

/**
 * Given to InternetChecker: with a connection the message is shown, without one the
 * connection error instead.
 */
internal fun showErrorCallback(context: Context, message: String): (Boolean) -> Unit = { isConnected ->
    if (isConnected) AppUtils.showDialog(context, "Hata", message)
    else AppUtils.showDialog(context, "Hata", "İnternet bağlantısı bulunamadı. Lütfen bağlantınızı kontrol edip tekrar deneyin.")
}

/**
 * The login replies carry the user as the first element of LISTE; anything else gives null.
 */
internal fun loginWithPasswordCallback(listener: (User?) -> Unit, context: Context?, errMsg: String): (JsonObject?) -> Unit = { json ->
    listener((ApiRequests.getObjectList(json, "LISTE", Array<User>::class.java, context, errMsg) as? Array<User>)?.firstOrNull())
}

internal fun loginWithTechpassCallback(listener: (User?) -> Unit, context: Context?, errMsg: String) =
        loginWithPasswordCallback(listener, context, errMsg)

// Only a user reaches the listener: after a failure the message shows and nothing else happens.
internal fun farkliOturumAcCallback(listener: (User) -> Unit, context: Context?, errMsg: String) =
        loginWithPasswordCallback({ user -> user?.let(listener) }, context, errMsg)

// The attendance service answers with the plain text true or false; null is a failed request.
internal fun yoklamaKaydetCallback(listener: (Boolean) -> Unit): (String?) -> Unit = { response ->
    listener(response?.trim()?.trim('"').equals("true", ignoreCase = true))
}

/**
 * Each LISTE entry is an Ogrenci plus its attendance state ID_YOKLAMADURUM (Yoklama.GELDI..GEC)
 * and ID_ETUTTIP (0 when absent). null when the list is missing or unreadable.
 */
internal fun yoklamaSinifOgrenciListesiGetirCallback(listener: (ArrayList<Yoklama>?) -> Unit): (JsonObject?) -> Unit = { json ->
    val yoklamalar = try {
        json?.getAsJsonArray("LISTE")?.mapTo(ArrayList()) {
            val satir = it.asJsonObject
            Yoklama(Gson().fromJson(satir, Ogrenci::class.java), satir["ID_YOKLAMADURUM"].asInt, satir["ID_ETUTTIP"]?.asInt ?: 0)
        }
    } catch (ex: Exception) {
        AppUtils.writeEx(TAG, "yoklamaListesi() ex:", ex)
        null
    }
    listener(yoklamalar)
}

internal fun yoklamaEtutOgrenciListesiGetirCallback(listener: (ArrayList<Yoklama>?) -> Unit) =
        yoklamaSinifOgrenciListesiGetirCallback(listener)

// Like EtkinlikSilResponse: any reply without an error counts as done.
internal fun etkinlikEkleCallback(listener: (Boolean) -> Unit): (JsonObject?) -> Unit = EtkinlikSilResponse(listener)

internal fun etkinlikGuncelleCallback(listener: (Boolean) -> Unit): (JsonObject?) -> Unit = EtkinlikSilResponse(listener)

// The call's GUID (null after a failure) goes on to the caller unchanged.
internal fun aramaYapVeKaydetCallback(function: ((String?) -> Unit)?): (String?) -> Unit = { guid ->
    AppUtils.writeLog(TAG, "aramaYapVeKaydet() guid: $guid")
    function?.invoke(guid)
}

internal fun qrDogrulaCallback(listener: (Boolean) -> Unit): (Boolean) -> Unit = { sonuc ->
    AppUtils.writeLog(TAG, "qrDogrula() sonuc: $sonuc")
    listener(sonuc)
}

/**
 * The background block for ApiRequests.uploadFiles; missing values are sent as "".
 */
internal fun uploadFilesCallback(files: List<File>, dialog: ProgressDialog, listener: (Array<Dokuman>?) -> Unit,
        context: Context, tckimlikNoKime: String?, tckimlikNoKimIcin: String?, idMedyaTur: String?): suspend CoroutineScope.() -> Unit = {
    uploadFiles(files, dialog, listener, context, tckimlikNoKime ?: "", tckimlikNoKimIcin ?: "", idMedyaTur ?: "")
}

// 1 when the S3 upload finished, -1 when it failed; uploadFiles waits while it is 0.
internal fun uploadFilesAmazonCallback(code: Ref.IntRef): (Boolean) -> Unit = { isCompleted ->
    code.element = if (isCompleted) 1 else -1
}

/**
 * Adds the new note's document (ID_BILGINOT from the reply) and lets uploadFiles go on to the
 * next file, whether the post worked or not.
 */
internal fun uploadFilesPostCallback(context: Context, localIndex: Ref.IntRef, postBody: HashMap<String, Any?>,
        dokumanlar: ArrayList<Dokuman>): (JsonObject?) -> Unit = { json ->
    json?.get("ID_BILGINOT")?.asString?.let {
        dokumanlar.add(Dokuman(postBody["DOSYAGUID"].toString(), it, postBody["ID_MEDYATUR"].toString().toInt()))
    }
    localIndex.element++
}
