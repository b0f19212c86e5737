/*
 * Builds and sends the app's requests to its school-portal back end, and hands each reply to a
 * response handler that turns the JSON into app models for a listener. Most public methods start
 * from getStandartParams, which carries the session's KID and SES. They add endpoint-specific keys
 * and pass the map or JSON body to one of the private call* wrappers, along with an optional
 * loading message, an error message, a Context and a response object. A wrapper opens a loading
 * circle only when it gets a loading message, then passes that dialog to the wrapper callback it
 * builds for APIService. The internal helpers checkResponse, getError and getObjectList hold the
 * shared reply rules: a HATA text ending the session logs the user out, other HATA texts are shown
 * as dialogs, and named JSON arrays are turned into typed arrays. Almost every method reads the
 * current user from SessionManager when it is called, and several use !! on it, so they need a
 * logged-in session.
 */
package com.brimeren.dijitalayna.api

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.User
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.call.model.AramaDurum
import com.brimeren.dijitalayna.call.model.AramaSebep
import com.brimeren.dijitalayna.call.model.KullaniciTelefon
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.MesajDetay
import com.brimeren.dijitalayna.chat.MesajListe
import com.brimeren.dijitalayna.chat.Not
import com.brimeren.dijitalayna.chat.model.Dokuman
import com.brimeren.dijitalayna.firebase.NotificationMgr
import com.brimeren.dijitalayna.models.AramaVeli
import com.brimeren.dijitalayna.models.Banner
import com.brimeren.dijitalayna.models.Bildirim
import com.brimeren.dijitalayna.models.Ders
import com.brimeren.dijitalayna.models.DersProgram
import com.brimeren.dijitalayna.models.Devamsizlik
import com.brimeren.dijitalayna.models.GunlukMufredat
import com.brimeren.dijitalayna.models.KarekodType
import com.brimeren.dijitalayna.models.Kazanim
import com.brimeren.dijitalayna.models.Konu
import com.brimeren.dijitalayna.models.Menu
import com.brimeren.dijitalayna.models.Mesaj
import com.brimeren.dijitalayna.models.Odev
import com.brimeren.dijitalayna.models.OdevDurum
import com.brimeren.dijitalayna.models.Sinav
import com.brimeren.dijitalayna.models.Sinif
import com.brimeren.dijitalayna.models.Student
import com.brimeren.dijitalayna.models.Sube
import com.brimeren.dijitalayna.models.TakvimEtkinlik
import com.brimeren.dijitalayna.models.Unite
import com.brimeren.dijitalayna.models.YemekHak
import com.brimeren.dijitalayna.models.Yoklama
import com.brimeren.dijitalayna.story.data.StoryModel
import com.quavatra.techlib.api.APIService
import com.quavatra.techlib.api.InternetChecker
import com.quavatra.techlib.utils.AppUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * A singleton with no state except TAG. Each call reads the session again from SessionManager, so
 * a login or logout takes effect on the next request without any reset here.
 */
object ApiRequests {
    /**
     * Log tag passed to every writeLog and writeEx call in this object.
     */
    private const val TAG = "APP_ApiRequests"

    /**
     * Signs in with an existing session value (OTURUM) rather than a password. It sends no KID or
     * SES because no app session exists yet. The response is passed to loginWithTechpassCallback,
     * which gets the listener, the context and the same failure text the wrapper gets.
     */
    fun loginWithTechpass(
            oturum_tp: String,
            context: Context,
            responseListener: (User?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->loginWithTechpass()")
        // DEVICE_ID defaults to "1" and is overwritten below only when AppUtils.getDeviceId
        // returns a non-null id. FCM_TOKEN is whatever NotificationMgr last stored; the map allows
        // null values.
        val params = hashMapOf<String, Any?>(
                "OTURUM" to oturum_tp,
                "ID_UYGULAMA" to BaseApplication.ID_UYGULAMA.toString(),
                "DEVICE_ID" to "1",
                "FCM_TOKEN" to NotificationMgr.getLastToken()
        )
        AppUtils.getDeviceId(context)?.let {
            params["DEVICE_ID"] = it
        }

        // The failure text is given both to the wrapper and to the login callback. The context is
        // non-null here, so the loading circle can be shown.
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Techpass/LoginTechPass", params,
            "Giriş yapılıyor, lütfen bekleyin", "Giriş İşlemi Başarısız!",
            context, loginWithTechpassCallback(responseListener, context, "Giriş İşlemi Başarısız!"))
    }

    /**
     * Password login. It builds the map the same way as loginWithTechpass, but sends TCKIMLIKNO
     * and SIFRE and no ID_UYGULAMA.
     */
    fun loginWithPassword(
        username: String,
        password: String,
        context: Context,
        responseListener: (User?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->loginWithPassword()")
        // DEVICE_ID starts as "1" and is replaced below only if a device id can be read.
        val params = hashMapOf<String, Any?>(
            "TCKIMLIKNO" to username,
            "SIFRE" to password,
            "DEVICE_ID" to "1",
            "FCM_TOKEN" to NotificationMgr.getLastToken()
        )
        AppUtils.getDeviceId(context)?.let {
            params["DEVICE_ID"] = it
        }

        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/Login", params,
            "Giriş yapılıyor, lütfen bekleyin", "Giriş İşlemi Başarısız!",
            context, loginWithPasswordCallback(responseListener, context, "Giriş İşlemi Başarısız!"))
    }

    /**
     * Opens a session for another identity number while a user is logged in. Unlike the two login
     * calls, it starts from getStandartParams, so the current KID and SES go along with TCNO, and
     * it expects a session to exist.
     */
    fun farkliOturumAc(
            context: Context?,
            tcNo: String,
            responseListener: (User) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->farkliOturumAc()")
        val params = getStandartParams().apply {
            put("TCNO", tcNo)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/FarkliOturumAc", params,
            "Giriş yapılıyor, lütfen bekleyin", "Giriş İşlemi Başarısız!",
            context, farkliOturumAcCallback(responseListener, context, "Giriş İşlemi Başarısız!"))
    }

    /**
     * Tells the server to end the session. It sends SES and ID_UYGULAMA but no KID. With a null
     * context, the optional listener gets false at once and no request is made.
     */
    fun logoutRequestUser(context: Context?, function: ((Boolean) -> Unit)? = null) {
        AppUtils.writeLog(TAG, "->logoutRequestUser()")
        if (context != null) {
            // getCurrentUser()!! throws if no user is stored, so this needs a logged-in user even
            // though the context check passed.
            val params = hashMapOf<String, Any?>(
                    "SES" to SessionManager.getCurrentUser()!!.oturum,
                    "ID_UYGULAMA" to BaseApplication.ID_UYGULAMA.toString()
            )
            // DEVICE_ID is added only when one can be read. Unlike the login calls, there is no
            // "1" default here.
            AppUtils.getDeviceId(context)?.let {
                params["DEVICE_ID"] = it
            }

            // A null loading message means no circle is opened, and null error text and context go
            // to the wrapper, so logout gives no visual feedback. LogoutRequestUserResponse
            // carries the optional listener.
            callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/LogOut", params, null, null, null,
                    LogoutRequestUserResponse(function))
        } else function?.invoke(false)
    }

    /**
     * Background count request. A null loading message opens no circle, and errorMessage "" is the
     * value that checkResponse treats as "show nothing".
     */
    fun mesajGonderenKisiSayisi(responseListener: (Int?) -> Unit) {
        AppUtils.writeLog(TAG, "->mesajGonderenKisiSayisi()")
        val standartParams = getStandartParams()
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/MesajGonderenKisiSayisi",
            standartParams, null, "", null,
            MesajGonderenKisiSayisiResponse(responseListener)
        )
    }

    /**
     * Loads the conversation between two identities. COUNT is forwarded as the caller's string,
     * unchanged. The reply goes to MesajDetayResponse, which delivers an ArrayList, not an Array.
     */
    fun mesajDetay(
            _kime: String,
            _kimIcin: String,
            count: String,
            context: Context?,
            responseListener: (ArrayList<MesajDetay>) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->mesajDetay()")
        val params = getStandartParams().apply {
            put("TCKIMLIKNO_KIME", _kime)
            put("TCKIMLIKNO_KIMICIN", _kimIcin)
            put("COUNT", count)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/MesajDetay", params,
                "Mesajlar listeleniyor, lütfen bekleyin",
                "Mesajlar getirilirken beklenmedik bir hata oluştu!", context,
                MesajDetayResponse(responseListener))
    }

    /**
     * Sends the text in not.content to the recipient pair taken from the note's contact list, with
     * no loading circle and an empty error text.
     */
    fun mesajEkle(
            not: Not,
            responseListener: (Not?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->mesajEkle()")
        // the last contact in the list decides the recipient
        val kime = not.notContactList?.lastOrNull()?.not_TCNO_Kime
        val kimicin = not.notContactList?.lastOrNull()?.not_TCNO_Kimicin
        // If the contact list is null or empty, or either identity on its last entry is null, the
        // listener gets null and nothing is sent.
        if (kime == null || kimicin == null) {
            responseListener(null)
            return
        }

        val params = getStandartParams().apply {
            put("TCKIMLIKNO_KIME", kime)
            put("TCKIMLIKNO_KIMICIN", kimicin)
            put("MESAJ", not.content)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/MesajEkle", params, null, "", null,
                MesajEkleResponse(responseListener))
    }

    /**
     * Gets the parent contact for the given identity number as a single ChatPerson (or null).
     */
    fun ogrenciVeliGetir(
            kimIcinTcNo: String,
            context: Context?,
            responseListener: (ChatPerson?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogrenciVeliGetir()")
        val params = getStandartParams().apply {
            put("TCNO", kimIcinTcNo)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Ogrenciler/OgrenciVeliGetir", params,
                "Veli bilgisi getiriliyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                OgrenciVeliResponse(responseListener))
    }

    /**
     * ID_SINIF goes as text, as in the other form-map calls. The JSON-body calls, such as
     * odevEkle, send class ids as numbers.
     */
    fun ogretmeninOgrencileriGetir2(
            sinifId: Int,
            context: Context?,
            responseListener: (ArrayList<MesajListe>) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmeninOgrencileriGetir2()")
        val params = getStandartParams().apply {
            put("ID_SINIF", sinifId.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Ogrenciler/OgretmeninOgrencileriGetir2", params,
                "Öğrenciler Listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!",
                context, OgretmeninOgrencileriGetir2Callback(responseListener))
    }

    /**
     * Student-side mirror of ogretmeninOgrencileriGetir2. It sends ID_OGRENCI and receives the
     * student's teachers as MesajListe items.
     */
    fun ogrencininOgretmenleriGetir2(idogrenci: String,
                                     context: Context?,
                                     responseListener: (ArrayList<MesajListe>) -> Unit) {
        AppUtils.writeLog(TAG, "->ogrencininOgretmenleriGetir2()")
        val standartParams = getStandartParams().apply {
            put("ID_OGRENCI", idogrenci)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Ogretmenler/OgrencininOgretmenleriGetir2",
                standartParams,
                "Öğretmenler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                OgrencininOgretmenleriResponse(responseListener))
    }

    /**
     * Deletes one message by its ID_BILGINOT. The listener is optional and defaults to null, so
     * callers can fire and forget.
     */
    fun mesajSil(messageID: String, context: Context?,
            function: ((Boolean) -> Unit)? = null
    ) {
        AppUtils.writeLog(TAG, "->mesajSil()")
        val params = getStandartParams().apply {
            put("ID_BILGINOT", messageID)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/MesajSil", params,
                "Mesaj siliniyor, lütfen bekleyin",
                "Mesaj silinirken beklenmedik bir hata oluştu!", context,
                MesajSilResponse(function))
    }

    /**
     * Unread-message counter. It writes no log line and opens no circle because it has no loading
     * message. The context still goes to OkunmayanMesajSayisiCallback.
     */
    fun okunmayanMesajSayisi(
            context: Context?,
            responseListener: (Int?) -> Unit
    ) {
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/OkunmayanSayisi", getStandartParams(),
                null, null, context, OkunmayanMesajSayisiCallback(context, responseListener))
    }

    /**
     * Lists branches with only the session fields. The error text is passed both to the wrapper
     * and to the callback.
     */
    fun subeleriGetir(context: Context?,
            responseListener: (Array<Sube>?) -> Unit) {
        AppUtils.writeLog(TAG, "->subeleriGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/SubeleriGetir", getStandartParams(),
            "Şubeler listeleniyor, lütfen bekleyin",
            "Şubeler getirilirken beklenmedik bir hata oluştu!", context,
            SubeleriGetirCallback(context, "Şubeler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Filters users by branch, class and permission group. All three ids are sent as the caller's
     * strings.
     */
    fun kullanicilariGetir(
        idSube: String,
        idSinif: String,
        idYetkiGrup: String,
        context: Context?,
        responseListener: (Array<User>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->kullanicilariGetir()")
        val params = getStandartParams().apply {
            put("ID_SUBE", idSube)
            put("ID_SINIF", idSinif)
            put("ID_YETKIGRUP", idYetkiGrup)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/KullanicilariGetir", params,
            "Kişiler listeleniyor, lütfen bekleyin",
            "Kişiler getirilirken beklenmedik bir hata oluştu!", context,
            KullanicilariGetirResponse(context, "Kişiler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Marks one notification as read. ID_BILDIRIM is put as an Int, unlike most ids in this file,
     * which are converted to strings first. Without a loading message it runs with no circle.
     */
    fun bildirimOkunduOlarakIsaretle(
            bildirimId: Int,
            context: Context?,
            function: ((Boolean) -> Unit)? = null
    ) {
        AppUtils.writeLog(TAG, "->bildirimOkunduOlarakIsaretle()")
        val params = getStandartParams().apply {
            put("ID_BILDIRIM", bildirimId)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Bildirim/OkunduOlarakIsaretle", params,
            null, null, context,
            BildirimOkunduResponse(function)
        )
    }

    /**
     * Same shape as okunmayanMesajSayisi but for notifications: no log line, no circle, and the
     * context is given to the callback.
     */
    fun okunmayanBildirimSayisi(
        context: Context?,
        responseListener: (Int?) -> Unit
    ) {
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Bildirim/OkunmayanSayisi", getStandartParams(),
                null, null, context, OkunmayanBildirimSayisiCallback(context, responseListener))
    }

    /**
     * Lists the classes of one branch.
     */
    fun siniflariGetir(
        idSube: String,
        context: Context?,
        responseListener: (Array<Sinif>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->siniflariGetir()")
        val params = getStandartParams().apply {
            put("ID_SUBE", idSube)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/SiniflariGetir", params,
            "Sınıflar listeleniyor, lütfen bekleyin",
            "Sınıflar getirilirken beklenmedik bir hata oluştu!", context,
            SiniflariGetirCallback(context, "Sınıflar getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Lists a student's exams. The error text is given to both the wrapper and
     * OgrencininSinavlariResponse.
     */
    fun ogrencininSinavlariGetir2(
            idogrenci: String,
            context: Context?,
            responseListener: (Array<Sinav>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogrencininSinavlariGetir2()")
        val params = getStandartParams().apply {
            put("ID_OGRENCI", idogrenci)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Sinavlar/OgrencininSinavlariGetir2", params,
                "Sınavlar listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                OgrencininSinavlariResponse(context, "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Shows a horizontal progress dialog capped at 100 that the user cannot cancel, then runs the
     * upload on the IO dispatcher in GlobalScope. The job is therefore not tied to any screen's
     * lifecycle. The dialog is created and shown on the calling thread, so this has to be called
     * from the main thread.
     */
    fun uploadFiles(files: List<File>,
            tckimlikNoKime: String?,
            tckimlikNoKimIcin: String?,
            idMedyaTur: String?,
            context: Context,
            responseListener: (Array<Dokuman>?) -> Unit) {
        AppUtils.writeLog(TAG, "->uploadFiles()")

        val dialog = ProgressDialog(context).apply {
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            setMessage("Yükleniyor. Lütfen bekleyin.")
            show()
        }

        // uploadFilesCallback builds the coroutine block. It receives the dialog, so that block,
        // not this method, decides when the dialog changes or closes.
        GlobalScope.launch(Dispatchers.IO,
                block = uploadFilesCallback(files, dialog, responseListener, context, tckimlikNoKime, tckimlikNoKimIcin, idMedyaTur))
    }

    fun getStories(responseListener: (Array<StoryModel>) -> Unit) {
        AppUtils.writeLog(TAG, "->getStories()")
        val params = hashMapOf<String, Any?>().apply {
            // The return inside the inline apply leaves getStories itself. Without a session the
            // listener gets an empty array at once, and no request is made. This endpoint takes
            // UserID/SessionGUID instead of KID/SES.
            if (SessionManager.getCurrentUser()?.kid != null && SessionManager.getCurrentUser()?.oturum != null) {
                put("UserID", SessionManager.getCurrentUser()?.kid!!)
                put("SessionGUID", SessionManager.getCurrentUser()?.oturum!!)
            } else {
                responseListener(arrayOf())
                return
            }
        }
        // The request has no loading circle, an empty error text and no context, so it never shows
        // a dialog of its own.
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Story/GetStories", params, null, "", null,
                GetStoriesResponse(responseListener))
    }

    /**
     * Lists a student's homework by ID_OGRENCI.
     */
    fun ogrenciOdevGetir(
            idogrenci: String,
            context: Context?,
            responseListener: (Array<Odev>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogrenciOdevGetir()")
        val params = getStandartParams().apply {
            put("ID_OGRENCI", idogrenci)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgrenciOdevGetir", params,
                "Ödevler listeleniyor, lütfen bekleyin",
                "Ödevler getirilirken beklenmedik bir hata oluştu!", context,
                OgrenciOdevGetirResponse(context, "Ödevler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Teacher-side homework list for one class. sinifId is sent as text.
     */
    fun ogretmenOdevGetir(
            sinifId: Int,
            context: Context?,
            responseListener: (Array<Odev>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenOdevGetir()")
        val params = getStandartParams().apply {
            put("ID_SINIF", sinifId.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenOdevGetir", params,
                "Ödevler listeleniyor, lütfen bekleyin",
                "Ödevler getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenOdevResponse(context, "Ödevler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Unread-homework count for one student, sent in the background. There is no loading circle
     * and the error text is empty. The count comes back as a String?.
     */
    fun ogrenciOkunamisOdevSayisiGetir(
            idOgr: String,
            responseListener: (String?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogrenciOkunamisOdevSayisiGetir()")
        val params = getStandartParams().apply {
            put("ID_OGRENCI", idOgr)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgrenciOkunamisOdevSayisiGetir", params,
                null, "", null, OgrenciOkunamisOdevSayisiResponse(responseListener))
    }

    /**
     * Creates a homework assignment with a JSON body rather than a form map. toInt on kid throws
     * NumberFormatException for a non-numeric id, and !! throws when no user is logged in.
     */
    fun odevEkle(
            baslik: String,
            aciklama: String,
            sinifId: Int,
            dersId: Int,
            dosya: String?,
            vTarih: String,
            tTarih: String,
            ogrIds: IntArray,
            context: Context?,
            responseListener: (Array<Student>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->odevEkle()")
        // org.json's put with a null value removes the key. For example, dosya = null means DOSYA
        // is simply absent from the body, and the same happens to SES if the session value is
        // null.
        val params = JSONObject().apply {
            put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
            put("SES", SessionManager.getCurrentUser()?.oturum)
            put("ID_SINIF", sinifId)
            put("ID_DERS", dersId)
            put("DOSYA", dosya)
            put("BASLIK", baslik)
            put("ACIKLAMA", aciklama)
            put("VTARIH", vTarih)
            put("TTARIH", tTarih)
            // The JSONArray constructor accepts the primitive IntArray and copies each id as a
            // number element. For example, intArrayOf(5, 9) becomes [5,9].
            put("OGRENCILER", JSONArray(ogrIds))
        }
        // The org.json object is re-read as a Gson JsonObject because callPostJsonRespJson takes
        // Gson types. The cast holds because the text always comes from a JSONObject.
        val jsonElement = JsonParser().parse(params.toString())
        callPostJsonRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OdevEkle", jsonElement as JsonObject?,
            "Kaydediliyor, lütfen bekleyin", "",
            context, OdevEkleResponse(context, responseListener))
    }

    /**
     * Teacher classes from the homework endpoint. ogretmenSinifGetir below asks the timetable
     * endpoint instead, and each has its own callback.
     */
    fun ogretmenSiniflariGetir(
            context: Context?,
            responseListener: (Array<Sinif>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenSiniflariGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenSiniflariGetir", getStandartParams(),
                "Sınıflar listeleniyor, lütfen bekleyin",
                "Sınıflar getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenSiniflariGetirCallback(context, "Sınıflar getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Same inputs and output type as ogretmenSiniflariGetir, but it posts to the DersProgrami
     * endpoint.
     */
    fun ogretmenSinifGetir(
            context: Context?,
            responseListener: (Array<Sinif>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenSinifGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/DersProgrami/OgretmenSinifGetir", getStandartParams(),
                "Sınıflar listeleniyor, lütfen bekleyin",
                "Sınıflar getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenSinifGetirCallback(context, "Sınıflar getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Lists the teacher's lessons for one class.
     */
    fun ogretmenDersListesiGetir(
            sinifId: Int,
            context: Context?,
            responseListener: (Array<Ders>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenDersListesiGetir()")
        val params = getStandartParams().apply { put("ID_SINIF", sinifId.toString()) }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenDersListesiGetir", params,
                "Dersler listeleniyor, lütfen bekleyin",
                "Dersler getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenDersListesiResponse(context, "Dersler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Gets each student's status for one homework in one class. Both ids are sent as text.
     */
    fun ogretmenOdevKontrolListesiGetir(
            sinifId: Int,
            odevId: Int,
            context: Context?,
            responseListener: (Array<OdevDurum>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenOdevKontrolListesiGetir()")
        val params = getStandartParams().apply {
            put("ID_SINIF", sinifId.toString())
            put("ID_ODEV", odevId.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenOdevKontrolListesiGetir", params,
                "Liste hazırlanıyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenOdevKontrolListesiGetirCallback(context, "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Saves a batch of homework statuses as a JSON body. It has the same KID/SES requirements as
     * odevEkle, because kid!! is converted with toInt.
     */
    fun ogretmenOdevKontrolGuncelle(
            odevDurumArr: Array<OdevDurum>,
            context: Context?,
            responseListener: (Boolean) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenOdevKontrolGuncelle()")
        val params = JSONObject().apply {
            put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
            put("SES", SessionManager.getCurrentUser()?.oturum)
            // The array is serialised with the application's shared Gson, then re-read as an
            // org.json JSONArray. That way VERI nests as a real array instead of a quoted string.
            put("VERI", JSONArray(BaseApplication.upCatcher.gson.toJson(odevDurumArr)))
        }
        val jsonElement = JsonParser().parse(params.toString())
        callPostJsonRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenOdevKontrolGuncelle",
                jsonElement as JsonObject?,
                "Kaydediliyor, lütfen bekleyin", "Güncelleme Başarısız!",
                context, OgretmenOdevKontrolGuncelleResponse(responseListener))
    }

    /**
     * Lists the students of one class for the homework screens.
     */
    fun ogretmenSinifOgrencileriniGetir(
            sinifId: Int,
            context: Context?,
            responseListener: (Array<Student>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenSinifOgrencileriniGetir()")
        val params = getStandartParams().apply { put("ID_SINIF", sinifId.toString()) }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenSinifOgrencileriniGetir", params,
                "Öğrenciler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenSinifOgrencileriniGetirCallback(context, "Liste getirilirken beklenmedik bir hata oluştu!",
                        responseListener))
    }

    /**
     * Teacher timetable for one date. The date string is sent unchanged as DERS_PROGRAM_TARIH, so
     * its format is set by the caller.
     */
    fun ogretmenDersProgramiGetirByDate(
            date: String,
            context: Context?,
            responseListener: (Array<DersProgram>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenDersProgramiGetirByDate() date: $date")
        val params = getStandartParams().apply {
            put("DERS_PROGRAM_TARIH", date)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/DersProgrami/OgretmenDersProgramiGetirByDate", params,
                "Ders programı listeleniyor, lütfen bekleyin",
                "Ders programı getirilirken beklenmedik bir hata oluştu!", context,
                OgretmenDersProgramiResponse(context, "Ders programı getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Student timetable for one date. It has the same date rule as the teacher version and adds
     * ID_OGRENCI.
     */
    fun ogrenciDersProgramiGetirByDate(
            date: String,
            idogrenci: String,
            context: Context?,
            responseListener: (Array<DersProgram>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogrenciDersProgramiGetirByDate()")
        val params = getStandartParams().apply {
            put("ID_OGRENCI", idogrenci)
            put("DERS_PROGRAM_TARIH", date)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/DersProgrami/OgrenciDersProgramiGetirByDate", params,
                "Ders programı listeleniyor, lütfen bekleyin",
                "Ders programı getirilirken beklenmedik bir hata oluştu!", context,
                OgrenciDersProgramiGetirByDateResponse(context, "Ders programı getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Filtered teacher homework list. ID_DERS is put as an Int while ID_SINIF is converted to
     * text, and the date bounds and KONTROL pass through as given.
     */
    fun ogretmenOdevGetirWithFilter(
            sinifId: Int,
            basTarih: String,
            bitTarih: String,
            dersId: Int,
            kontrol: String,
            context: Context?,
            responseListener: (Array<Odev>?) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->ogretmenOdevGetirWithFilter()")
        val params = getStandartParams().apply {
            put("ID_SINIF", sinifId.toString())
            put("BASTARIH", basTarih)
            put("BITTARIH", bitTarih)
            put("ID_DERS", dersId)
            put("KONTROL", kontrol)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Odevler/OgretmenOdevGetirWithFilter", params,
                "Ödevler listeleniyor, lütfen bekleyin",
                "Ödevler getirilirken beklenmedik bir hata oluştu!", context, OgretmenOdevFilterResponse(context, "Ödevler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Daily curriculum plan for a grade level, a lesson name and a class.
     */
    fun gunlukKazanimListeGetir(sinifDuzey: String,
            dersAd: String,
            idSinif: String,
            context: Context?,
            responseListener: (Array<GunlukMufredat>?) -> Unit) {
        AppUtils.writeLog(TAG, "->gunlukKazanimListeGetir()")
        val params = getStandartParams().apply {
            put("SINIFDUZEY", sinifDuzey)
            put("DERSAD", dersAd)
            put("ID_SINIF", idSinif)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mufredat/GunlukKazanimListeGetir", params,
                "Günlük plan yükleniyor, lütfen bekleyin",
                "Günlük plan getirilirken beklenmedik bir hata oluştu!", context,
                GunlukKazanimListeResponse(context, "Günlük plan getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Inbox list with session fields only.
     */
    fun gelenMesajlariGetir(context: Context?,
            responseListener: (Array<Mesaj>?) -> Unit) {
        AppUtils.writeLog(TAG, "->gelenMesajlariGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mesajlar/GelenMesajlariGetir", getStandartParams(),
                "Mesajlar listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                GelenMesajlariResponse(context, "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Notification list with session fields only.
     */
    fun bildirimGetir(context: Context?,
            responseListener: (Array<Bildirim>?) -> Unit) {
        AppUtils.writeLog(TAG, "->bildirimGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Bildirim/BildirimGetir", getStandartParams(),
                "Bildirimler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                BildirimGetirResponse(context, "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Picks the endpoint and the id key from type. OGRENCI and PERSONEL send the id as TCNO,
     * MISAFIR as ID_SUBE and SINIF as ID_SINIF. For example, SINIF with id "12" posts KID, SES and
     * ID_SINIF="12" to the class endpoint.
     */
    fun karekodGetir(context: Context?,
            type: KarekodType,
            id: String,
            responseListener: (String?) -> Unit) {
        AppUtils.writeLog(TAG, "->ogrenciKarekodGetir()")
        val params = getStandartParams()
        val URL = when (type) {
            KarekodType.OGRENCI -> {
                params["TCNO"] = id
                "https://portal.school.example/MOBILAPI/api/YemekKareKod/OgrenciKareKod"
            }
            KarekodType.PERSONEL -> {
                params["TCNO"] = id
                "https://portal.school.example/MOBILAPI/api/YemekKareKod/PersonelKareKod"
            }
            KarekodType.MISAFIR -> {
                params["ID_SUBE"] = id
                "https://portal.school.example/MOBILAPI/api/YemekKareKod/MisafirKareKod"
            }
            KarekodType.SINIF -> {
                params["ID_SINIF"] = id
                "https://portal.school.example/MOBILAPI/api/YemekKareKod/SinifKareKod"
            }
            else -> return
        }
        callPostParamRespJson(URL, params, "Karekod oluşturuluyor, lütfen bekleyin",
            "Karekod oluşturulurken beklenmedik bir hata oluştu!", context,
            KarekodGetirResponse(context, "Karekod oluşturulurken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Sends a scanned QR text as a JSON body (KID, SES, KAREKOD) and receives YemekHak records. It
     * has the same kid!!.toInt() requirement as the other JSON-body calls.
     */
    fun yemekHakKullan(context: Context?,
            karekod: String,
            responseListener: (Array<YemekHak>?) -> Unit) {
        AppUtils.writeLog(TAG, "->ogrenciKarekodGetir()")
        val params = JSONObject().apply {
            put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
            put("SES", SessionManager.getCurrentUser()?.oturum)
            put("KAREKOD", karekod)
        }
        val jsonElement = JsonParser().parse(params.toString())
        callPostJsonRespJson("https://portal.school.example/MOBILAPI/api/YemekHak/Kullan", jsonElement as JsonObject?,
                "Karekod sorgulanıyor, lütfen bekleyin", "Karekod sorgulamasında hata oluştu!",
                context, YemekHakKullanCallback(context, "Karekod sorgulamasında hata oluştu!", responseListener))
    }

    /**
     * Posts the caller's body as built and adds no session fields itself, unlike
     * etutYoklamaKaydet. The reply is read as a string, and this wrapper takes no error text.
     */
    fun yoklamaKaydet(prmJson: JSONObject,
            context: Context?,
            responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->yoklamaKaydet()")
        val jsonElement = JsonParser().parse(prmJson.toString())
        callPostJsonRespString(ApiConstants.URI_YoklamaKaydet, jsonElement as JsonObject?, "Kaydediliyor, lütfen bekleyin",
                context, yoklamaKaydetCallback(responseListener))
    }

    /**
     * The only GET in this object. It sends three query values under camel-case names and no KID
     * or SES. yoklamaSinifOgrenciListesiGetirCallback turns the reply into an ArrayList of
     * Yoklama.
     */
    fun yoklamaSinifOgrenciListesiGetir(idSinif: String,
            tarih: String,
            derssat: String,
            context: Context?,
            responseListener: (ArrayList<Yoklama>?) -> Unit) {
        AppUtils.writeLog(TAG, "->yoklamaSinifOgrenciListesiGetir()")
        callGetJson(ApiConstants.URI_YoklamaSinifOgrenciListesiGetir,
                hashMapOf("idSinif" to idSinif, "tarih" to tarih, "dersSaat" to derssat),
                "Öğrenciler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                yoklamaSinifOgrenciListesiGetirCallback(responseListener))
    }

    /**
     * Attendance list for a study session, chosen by the assigned-teacher id, a date and a lesson
     * hour. It is sent as a JSON body, so the id stays numeric.
     */
    fun yoklamaEtutOgrenciListesiGetir(atananOgretmenId: Int, tarih: String,
                                       derssat: String, context: Context?, responseListener: (ArrayList<Yoklama>?) -> Unit) {
        AppUtils.writeLog(TAG, "->yoklamaSinifOgrenciListesiGetir()")
        val params = JSONObject().apply {
            put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
            put("SES", SessionManager.getCurrentUser()?.oturum)
            put("ID_ATANANOGRETMEN", atananOgretmenId)
            put("TARIH", tarih); put("DERSSAAT", derssat);
        }
        val jsonElement = JsonParser().parse(params.toString())
        callPostJsonRespJson("https://portal.school.example/MOBILAPI/api/EtutEtkinlik/YoklamaListesi", jsonElement as JsonObject?,
                "Öğrenciler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context,
                yoklamaEtutOgrenciListesiGetirCallback(responseListener))
    }

    /**
     * Creates a calendar event. ID_KULLANICI repeats the value already sent as KID, and kid!!
     * throws without a session.
     */
    fun etkinlikEkle(ad: String,
            aciklama: String,
            basTarih: String,
            bitTarih: String,
            renk: String,
            context: Context?,
            responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->etkinlikEkle()")
        val params = getStandartParams().apply {
            put("ETKINLIK_AD", ad)
            put("ETKINLIK_ACIKLAMA", aciklama)
            put("BASTARIH", basTarih)
            put("BITTARIH", bitTarih)
            put("ID_KULLANICI", SessionManager.getCurrentUser()?.kid!!)
            put("RENK", renk)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Etkinlik/Ekle", params,
                "Etkinlik oluşturuluyor, lütfen bekleyin",
                "Etkinlik oluşturulurken beklenmedik bir hata oluştu!",
                context, etkinlikEkleCallback(responseListener))
    }

    /**
     * Updates an event by ID_ETKINLIK. Unlike etkinlikEkle, it sends no ID_KULLANICI.
     */
    fun etkinlikGuncelle(etkinlikId: Int,
            ad: String,
            aciklama: String,
            basTarih: String,
            bitTarih: String,
            renk: String,
            context: Context?,
            responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->etkinlikGuncelle()")
        val params = getStandartParams().apply {
            put("ID_ETKINLIK", etkinlikId)
            put("ETKINLIK_AD", ad)
            put("ETKINLIK_ACIKLAMA", aciklama)
            put("BASTARIH", basTarih)
            put("BITTARIH", bitTarih)
            put("RENK", renk)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Etkinlik/Guncelle", params,
            "Etkinlik güncelleniyor, lütfen bekleyin",
            "Etkinlik güncellenirken beklenmedik bir hata oluştu!", context, etkinlikGuncelleCallback(responseListener))
    }

    /**
     * Reads events between two dates. The listener receives two arrays from one reply: calendar
     * events and absence records.
     */
    fun etkinlikGetir(basTarih: String,
            bitTarih: String,
            context: Context?,
            responseListener: (Array<TakvimEtkinlik>?, Array<Devamsizlik>?) -> Unit) {
        AppUtils.writeLog(TAG, "->etkinlikGetir(bas:$basTarih, bit:$bitTarih)")
        val params = getStandartParams().apply {
            put("BASTARIH", basTarih)
            put("BITTARIH", bitTarih)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Etkinlik/Getir", params,
            "Etkinlikler listeleniyor, lütfen bekleyin",
            "Etkinlikler getirilirken beklenmedik bir hata oluştu!", context,
            EtkinlikGetirResponse(context, "Etkinlikler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Cancels an event by id and reports a Boolean to the listener.
     */
    fun etkinlikSil(etkinlikId: Int,
            context: Context?,
            responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->etkinlikSil()")
        val params = getStandartParams().apply {
            put("ID_ETKINLIK", etkinlikId)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Etkinlik/Sil", params,
            "Etkinlik iptal ediliyor, lütfen bekleyin",
            "Etkinlik iptal edilirken hata oluştu!", context, EtkinlikSilResponse(responseListener))
    }

    /**
     * Checks whether a username has a Techpass account, before any session exists, so there is no
     * KID or SES. ID_UYGULAMA is put with its own type here, not converted to a string as in
     * loginWithTechpass.
     */
    fun techPassKullaniciMi(username: String,
            context: Context?,
            responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->techPassKullaniciMi()")
        val params = hashMapOf<String, Any?>(
                "TCKIMLIKNO" to username,
                "ID_UYGULAMA" to BaseApplication.ID_UYGULAMA)
        // A null error text is passed on here, which checkResponse treats differently from "": the
        // server's own HATA text would be shown.
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Techpass/TechPassKullaniciMi", params,
                "Giriş bilgileri kontrol ediliyor, lütfen bekleyin",
                null, context, TechPassKullaniciMiCallback(responseListener))
    }

    /**
     * Gets banner data for the user's branch and selected permission group.
     */
    fun sliderGetir(context: Context,
                    responseListener: (Array<Banner>?) -> Unit) {
        AppUtils.writeLog(TAG, "->sliderGetir()")
        val params = getStandartParams().apply {
            // toString on a nullable value yields the text "null". For example, with no user,
            // ID_SUBE is sent as "null" rather than left out. The same happens to ID_YETKIGRUP
            // with no selected type.
            put("ID_SUBE", SessionManager.getCurrentUser()?.idsube.toString())
            put("ID_YETKIGRUP", SessionManager.getSelectedUserType(context)?.idYetkigrup.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Slider/SliderGetir", params, null, null, context,
                SliderGetirCallback(context, responseListener))
    }

    /**
     * Lists permission groups for the current session.
     */
    fun yetkiGruplariGetir(context: Context?,
            responseListener: (Array<UserType>?) -> Unit) {
        AppUtils.writeLog(TAG, "->yetkiGruplariGetir()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Login/yetkiGruplariGetir", getStandartParams(),
                "Yetkiler yükleniyor, lütfen bekleyin",
                "Yetkiler getirilirken beklenmedik bir hata oluştu!", context,
                YetkiGruplariGetirCallback(context, "Yetkiler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Gets the menu for the selected permission group. ID_YETKIGRUP becomes "null" text when no
     * type is selected.
     */
    fun menuGetir(context: Context,
                  responseListener: (Array<Menu>?) -> Unit) {
        AppUtils.writeLog(TAG, "->menuGetir()")
        val params = getStandartParams().apply {
            put("ID_YETKIGRUP", SessionManager.getSelectedUserType(context)?.idYetkigrup.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Menu/MenuGetir", params,
                "Menüler listeleniyor, lütfen bekleyin",
                "Menüler getirilirken beklenmedik bir hata oluştu!", context,
                MenuGetirResponse(context, "Menüler getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Logs every input, then delegates to aramaKaydet with fixed loading and error texts. It wraps
     * the optional listener in aramaYapVeKaydetCallback, so the same save runs with visible
     * feedback.
     */
    fun aramaYapVeKaydet(adSoyadAranan: String,
            telArayan: String,
            telAranan: String,
            tcKimIcin: String,
            guid: String,
            idAramaDurum: String,
            idAramaSebep: String,
            gorusmeNot: String,
            subeTel: String,
            context: Context? = null,
            function: ((String?) -> Unit)? = null
    ) {
        AppUtils.writeLog(TAG, "->aramaYapVeKaydet(adSoyadAranan: $adSoyadAranan, telArayan: $telArayan, telAranan: $telAranan, tcKimIcin: $tcKimIcin, guid: $guid, idAramaDurum: $idAramaDurum, idAramaSebep: $idAramaSebep, gorusmeNot: $gorusmeNot, subeTel:$subeTel)")
        aramaKaydet(adSoyadAranan, telArayan, telAranan, tcKimIcin, guid, idAramaDurum, idAramaSebep, gorusmeNot, subeTel, context,
                "Arama Başlatılıyor, Lütfen Bekleyin.",
                "Arama başlatılırken beklenmedik bir hata oluştu!",
                aramaYapVeKaydetCallback(function))
    }

    /**
     * Records a phone call. The loading and error texts are parameters, so callers choose between
     * a visible and a silent save. tcKimIcin is sent under the key TC_ARAMASEBEP.
     */
    fun aramaKaydet(adSoyadAranan: String,
            telArayan: String,
            telAranan: String,
            tcKimIcin: String,
            guid: String,
            idAramaDurum: String,
            idAramaSebep: String,
            gorusmeNot: String,
            subeTel: String,
            context: Context? = null,
            loadingMessage: String?,
            errorMessage: String?,
            function: ((String?) -> Unit)? = null
    ) {
        AppUtils.writeLog(TAG, "->aramaKaydet(adSoyadAranan: $adSoyadAranan, telArayan: $telArayan, telAranan: $telAranan, tcKimIcin: $tcKimIcin, guid: $guid, idAramaDurum: $idAramaDurum, idAramaSebep: $idAramaSebep, gorusmeNot: $gorusmeNot)")
        val params = getStandartParams().apply {
            put("ADSOYAD_ARANAN", adSoyadAranan); put("TEL_ARAYAN", telArayan)
            put("TEL_ARANAN", telAranan); put("TC_ARAMASEBEP", tcKimIcin)
            put("GUID", guid); put("ID_ARAMADURUM", idAramaDurum); put("ID_ARAMASEBEP", idAramaSebep)
            put("GORUSME_NOT", gorusmeNot); put("SUBE_TEL", subeTel)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Arama/CmuAramaKaydet", params,
                loadingMessage, errorMessage,
                context, AramaKaydetResponse(function))
    }

    /**
     * Lists call reasons for the identity given as TC_ARAMASEBEP.
     */
    fun aramaSebepListele(tcAramaSebep: String,
                          context: Context?,
                          responseListener: (Array<AramaSebep>?) -> Unit) {
        AppUtils.writeLog(TAG, "->aramaSebepListele()")
        val params = getStandartParams().apply {
            put("TC_ARAMASEBEP", tcAramaSebep)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Arama/AramaSebepListele", params,
            "Arama sebepleri listeleniyor, lütfen bekleyin",
            "Liste sunucudan alınırken hata oluştu!", context,
            AramaSebepListeResponse(context, "Liste sunucudan alınırken hata oluştu!", responseListener))
    }

    /**
     * Lists call statuses using only the session fields.
     */
    fun aramaDurumListele(context: Context?,
            responseListener: (Array<AramaDurum>?) -> Unit) {
        AppUtils.writeLog(TAG, "->aramaDurumListele()")
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Arama/AramaDurumListele", getStandartParams(),
            "Arama durum listeleniyor, lütfen bekleyin",
            "Liste sunucudan alınırken hata oluştu!", context,
            AramaDurumListeResponse(context, "Liste sunucudan alınırken hata oluştu!", responseListener))
    }

    /**
     * Lists the current user's phone numbers. tcKimlikNo is converted with toString, so a missing
     * user sends "null".
     */
    fun personelTelefonListele(context: Context?,
                               responseListener: (Array<KullaniciTelefon>?) -> Unit) {
        AppUtils.writeLog(TAG, "->personelTelefonListele()")
        val params = getStandartParams().apply {
            put("TCKIMLIKNO", SessionManager.getCurrentUser()?.tcKimlikNo.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Arama/PersonelTelefonListele", params,
                "Personel telefon numaraları listeleniyor, lütfen bekleyin",
                "Liste sunucudan alınırken hata oluştu!", context, PersonelTelefonListeleCallback(context,
                "Liste sunucudan alınırken hata oluştu!", responseListener))
    }

    /**
     * Lists past calls for the current user's identity, with the same "null" text rule for a
     * missing user.
     */
    fun kimAramisListe(context: Context?,
                       responseListener: (Array<AramaVeli>?) -> Unit) {
        AppUtils.writeLog(TAG, "->kimAramisListe()")
        val params = getStandartParams().apply {
            put("TCKIMLIKNO", SessionManager.getCurrentUser()?.tcKimlikNo.toString())
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Arama/AramaKimAramis", params,
                "Geçmiş aramalar listeleniyor, lütfen bekleyin",
                "Liste sunucudan alınırken hata oluştu!", context,
                KimAramisListeResponse(context, "Liste sunucudan alınırken hata oluştu!", responseListener))
    }

    /**
     * Confirms a scanned QR login secret. The reply is a Boolean through callPostJsonRespBool,
     * which takes no error text, so failure reporting is left to qrDogrulaCallback.
     */
    fun qrDogrula(context: Context,
                  secretKey: String,
                  responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->qrDogrula()")

        val params = JSONObject().apply {
            put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
            put("SES", SessionManager.getCurrentUser()?.oturum)
            put("SECRET", secretKey)
        }
        val jsonElement = JsonParser().parse(params.toString())
        callPostJsonRespBool(ApiConstants.URI_LOGIN_QrDogrula, jsonElement as JsonObject?,
                "Giriş yapılıyor, lütfen bekleyin", context, qrDogrulaCallback(responseListener))
    }

    /**
     * Adds KID and SES to the caller's JSONObject in place, so the caller's object is changed
     * after this returns. An existing KID or SES key is overwritten.
     */
    fun etutYoklamaKaydet(prmJson: JSONObject,
                          context: Context?,
                          responseListener: (Boolean) -> Unit) {
        AppUtils.writeLog(TAG, "->yoklamaKaydet()")
        prmJson.put("KID", SessionManager.getCurrentUser()?.kid!!.toInt())
        prmJson.put("SES", SessionManager.getCurrentUser()?.oturum)
        val jsonElement = JsonParser().parse(prmJson.toString())
        callPostJsonRespJson("https://portal.school.example/MOBILAPI/api/EtutEtkinlik/YoklamaGuncelle",
                jsonElement as JsonObject?, "Kaydediliyor, lütfen bekleyin", "",
                context, EtutYoklamaKaydetResponse(responseListener))
    }

    /**
     * Cancels the teacher's study session at a given date and lesson hour. The listener is
     * optional.
     */
    fun ogretmenEtutSil(tarih: String,
                        dersSaat: String,
                        context: Context?,
                        function: ((Boolean) -> Unit)? = null) {
        AppUtils.writeLog(TAG, "->etutSil()")
        val params = getStandartParams().apply {
            put("TARIH", tarih)
            put("DERSSAAT", dersSaat)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/EtutEtkinlik/OgretmenEtutSil", params,
                "Etüt iptal ediliyor, lütfen bekleyin",
                "Etüt iptal edilirken beklenmedik bir hata oluştu!", context,
                OgretmenEtutSilResponse(function))
    }

    /**
     * The narrowest curriculum query. Units need grade, lesson and class, topics add UNITE, and
     * this call adds KONU on top.
     */
    fun kazanimListeGetir(sinifDuzey: String,
            dersAd: String,
            uniteAd: String,
            konuAd: String,
            idSinif: String,
            context: Context?,
            responseListener: (Array<Kazanim>?) -> Unit) {
        AppUtils.writeLog(TAG, "->kazanimListeGetir()")
        val params = getStandartParams().apply {
            put("SINIFDUZEY", sinifDuzey)
            put("DERSAD", dersAd)
            put("UNITE", uniteAd)
            put("KONU", konuAd)
            put("ID_SINIF", idSinif)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mufredat/KazanimListeGetir", params,
                "Kazanımlar listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context, KazanimListeResponse(context,
                "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * The middle curriculum step: the keys of uniteListeGetir plus the unit name.
     */
    fun konuListeGetir(sinifDuzey: String,
            dersAd: String,
            uniteAd: String,
            idSinif: String,
            context: Context?,
            responseListener: (Array<Konu>?) -> Unit) {
        AppUtils.writeLog(TAG, "->konuListeGetir()")
        val params = getStandartParams().apply {
            put("SINIFDUZEY", sinifDuzey)
            put("DERSAD", dersAd)
            put("UNITE", uniteAd)
            put("ID_SINIF", idSinif)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mufredat/KonuListeGetir", params,
                "Konular listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context, KonuListeGetirResponse(context,
                "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * The widest curriculum query: grade level, lesson name and class only.
     */
    fun uniteListeGetir(sinifDuzey: String,
            dersAd: String,
            idSinif: String,
            context: Context?,
            responseListener: (Array<Unite>?) -> Unit) {
        AppUtils.writeLog(TAG, "->uniteListeGetir()")
        val params = getStandartParams().apply {
            put("SINIFDUZEY", sinifDuzey)
            put("DERSAD", dersAd)
            put("ID_SINIF", idSinif)
        }
        callPostParamRespJson("https://portal.school.example/MOBILAPI/api/Mufredat/UniteListeGetir", params,
                "Üniteler listeleniyor, lütfen bekleyin",
                "Liste getirilirken beklenmedik bir hata oluştu!", context, UniteListeGetirCallback(context,
                "Liste getirilirken beklenmedik bir hata oluştu!", responseListener))
    }

    /**
     * Builds the access and secret strings by joining two string-array resources each, in order
     * and with no separator. It passes them with the bucket and folder constants to
     * APIService.amazonUpload. The dialog may be null, and it goes to AmazonUploadCallbacks with
     * the listener and context.
     */
    internal fun amazonUpload(file: File, objectKey: String, dialog: ProgressDialog?, context: Context,
            function: (Boolean) -> Unit) {
        val AKEY1 = context.resources.getStringArray(R.array.akey1)
        val AKEY2 = context.resources.getStringArray(R.array.akey2)
        val SKEY1 = context.resources.getStringArray(R.array.skey1)
        val SKEY2 = context.resources.getStringArray(R.array.skey2)
        val access = AKEY1.joinToString(separator = "") + AKEY2.joinToString(separator = "")
        val secret = SKEY1.joinToString(separator = "") + SKEY2.joinToString(separator = "")

        APIService.amazonUpload(access, secret,
            ApiConstants.AWS_BucketName, ApiConstants.AWS_FolderName, objectKey, file, context,
            AmazonUploadCallbacks(function, context, dialog))
    }

    /**
     * The form-post path used by most requests. A non-null loading message creates an infinite
     * loading circle for the context and shows it before the request starts. infiniteLoadingCircle
     * may return null, in which case ?.also skips show. The dialog or null, the error text, the
     * context and the callback are bundled into the handler APIService calls.
     */
    internal fun callPostParamRespJson(url: String, paramsMap: HashMap<String, Any?>,
            loadingMessage: String?,
            errorMessage: String?,
            context: Context?,
            callback: (JsonObject?) -> Unit) = APIService.postParamRespJson(url, paramsMap,
            callPostParamRespJsonCallback(if (loadingMessage != null) AppUtils.infiniteLoadingCircle(context, loadingMessage)?.also { it.show() } else null,
                errorMessage, context, callback))

    /**
     * Same dialog rule as callPostParamRespJson, but this one is a GET.
     */
    private fun callGetJson(url: String,
                            params: HashMap<String, Any?>,
                            loadingMessage: String?,
                            errorMessage: String?,
                            context: Context?,
                            callback: (JsonObject?) -> Unit) = APIService.getJson(url, params,
            callGetJsonCallback(if (loadingMessage != null) AppUtils.infiniteLoadingCircle(context, loadingMessage)?.also { it.show() } else null
            , errorMessage, context, callback))

    /**
     * Boolean-reply post. It opens a circle under the same rule, but neither an error text nor the
     * context reaches the callback, so this path cannot show the shared error dialogs.
     */
    private fun callPostJsonRespBool(
            url: String,
            paramsJson: JsonObject?,
            loadingMessage: String?,
            context: Context?,
            callback: (Boolean) -> Unit) = APIService.postJsonRespBool(url, paramsJson,
            callPostJsonRespBoolCallback(if (loadingMessage != null) AppUtils.infiniteLoadingCircle(context, loadingMessage)?.also { it.show() } else null
            , callback))

    /**
     * JSON-body post with a JSON reply. It follows the same dialog rule as callPostParamRespJson
     * and passes the error text and context on.
     */
    private fun callPostJsonRespJson(
            url: String,
            paramsJson: JsonObject?,
            loadingMessage: String?,
            errorMessage: String?,
            context: Context?,
            callback: (JsonObject?) -> Unit) = APIService.postJsonRespJson(url, paramsJson, callPostJsonRespJsonCallback(
            if (loadingMessage != null) AppUtils.infiniteLoadingCircle(context, loadingMessage)?.also { it.show() } else null,
            errorMessage, context, callback))

    /**
     * JSON-body post whose reply is a plain string. It passes only the dialog and the callback on,
     * with no error text or context.
     */
    private fun callPostJsonRespString(
            url: String,
            paramsJson: JsonObject?,
            loadingMessage: String?,
            context: Context?,
            callback: (String?) -> Unit) = APIService.postJsonRespString(url, paramsJson,
            callPostJsonRespStringCallback(if (loadingMessage != null) AppUtils.infiniteLoadingCircle(context, loadingMessage)?.also { it.show() } else null,
            callback))

    // returns -1 when the server sends an empty array
    internal fun getObjectList(json: JsonObject?,
            key: String,
            clazz: Class<*>,
            context: Context?,
            errorMessage: String?): Any? {
        // A null reply returns null with no dialog, before any key is read.
        if (json == null) return null
        var jsonArray: JsonArray? = null
        // getAsJsonArray throws only when the key holds something other than an array. That case
        // shows the error, with a connectivity check, and then carries on with jsonArray null. An
        // absent key returns null and shows nothing.
        try { jsonArray = json.getAsJsonArray(key) } catch (ex: Exception) {
            AppUtils.writeEx(TAG, "getObjectList() ex: ", ex)
            errorMessage?.let { showError(context, it, true) }
        }
        // A missing key leaves jsonArray null, and a key that is not an array also leaves it null after
        // the catch. Its text is then "null", not "[]". So only a real empty array yields -1. The
        // other cases fall through to Gson, which turns the text "null" into a null result.
        if (jsonArray.toString() == "[]") return -1
        var obj: Any? = null
        try { obj = Gson().fromJson(jsonArray.toString(), clazz) } catch (ex: Exception) {
            AppUtils.writeEx(TAG, "getObjectList() ex2:", ex)
        }
        // The result is null, -1 (an Int) or an instance of clazz, so callers must check its type
        // before casting. Parsing an array into a non-array class fails, and any Gson failure is
        // only logged and returns null.
        return obj
    }

    /**
     * KID and SES are included only when both are non-null. Otherwise an empty map is returned and
     * requests go out without session fields. Each call creates a new mutable map, so callers can
     * add keys without affecting other requests.
     */
    internal fun getStandartParams(): HashMap<String, Any?> {
        return if (SessionManager.getCurrentUser()?.kid != null && SessionManager.getCurrentUser()?.oturum != null)
            hashMapOf<String, Any?>(
                "KID" to SessionManager.getCurrentUser()?.kid!!,
                "SES" to SessionManager.getCurrentUser()?.oturum!!) else HashMap()
    }

    /**
     * Calls function exactly once: with the reply when getError finds no error, otherwise with
     * null after handling the error. A null json counts as an error because getError returns a
     * generic message for it.
     */
    internal fun checkResponse(json: JsonObject?, errorMessage: String?, context: Context?, function: (JsonObject?) -> Unit) {
        val message = getError(json)
        if (message != null) {
            // This is a substring match on the server text, so any HATA containing this phrase
            // ends the session. logoutUser runs first, then the login screen starts in a new,
            // cleared task with logout=true. With a null context only the logout runs.
            if (message.contains("Oturum Sonlandırıldı")) {
                SessionManager.logoutUser(context)
                context?.startActivity(LoginActivity.GetStartIntent(context).putExtra("logout", true)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                function(null)
            } else {
                // For example, "" makes run return Unit, which is non-null, so nothing is shown. A
                // non-empty text is shown instead of the server's text. null takes the elvis
                // branch and shows the server HATA message. Every branch goes through the
                // connectivity check.
                errorMessage?.run { if (this.isNotEmpty()) showError(context, errorMessage, true) }
                        ?: showError(context, message, true)
                function(null)
            }
            return
        }
        function(json)
    }

    /**
     * Re-reads the Gson object with org.json to get HATA. optString gives "" for a missing key and
     * "null" for a JSON null, and both count as no error. Any exception is swallowed and also
     * treated as no error.
     */
    private fun getError(json: JsonObject?): String? {
        try {
            if (json != null) {
                val hata = JSONObject(json.toString()).optString("HATA")
                if (hata == null || hata.length == 0 || hata == "null") return null
                AppUtils.writeEx(TAG, "getError() HATA: $hata", null)
                return hata
            } else return "Beklenmedik bir hata oluştu!"
        } catch (ex: Exception) {}
        return null
    }

    /**
     * With a null context nothing is shown. With _internet true, the dialog is left to
     * showErrorCallback after InternetChecker reports connectivity; otherwise a dialog titled
     * "Hata" appears at once.
     */
    private fun showError(context: Context?, message: String, _internet: Boolean = false) {
        context?.let {
            if (_internet) {
                InternetChecker.isConnected(showErrorCallback(it, message))
            } else AppUtils.showDialog(context, "Hata", message)
        }
    }
}
