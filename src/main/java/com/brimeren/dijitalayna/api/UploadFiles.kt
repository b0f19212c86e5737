package com.brimeren.dijitalayna.api

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import com.brimeren.dijitalayna.chat.ImageCompressTask
import com.brimeren.dijitalayna.chat.model.Dokuman
import com.quavatra.techlib.utils.AppUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun uploadFiles(files: List<File>, progressDialog: ProgressDialog, responseListener: (Array<Dokuman>?) -> Unit, context: Context, tckimlikNoKime: String,tckimliknoKimIcin: String, idMedyaTur: String) {

    val dokumanlar = ArrayList<Dokuman>()
    val localIndex = Ref.IntRef()
    // globalIndex starts at 1 while localIndex is 0, so the first file does not wait.
    var globalIndex = 1

    files.forEach {file ->
        var mediaId: Int? = null
        //wait until the previous upload has moved localIndex on
        while (localIndex.element == globalIndex) delay(50)
        // Records the current localIndex so the next file blocks until it changes.
        globalIndex = localIndex.element

        val uuid = UUID.randomUUID().toString().toUpperCase()
        val fileToUpload = Ref.ObjectRef<File>()
        fileToUpload.element = file
        val isCompressed = Ref.BooleanRef()
        val fileExt = file.extension.toLowerCase()

        // A substring test on the lower-cased extension, so "PNG" is treated as an image too.
        if(fileExt.contains("png") || fileExt.contains("jpg") || fileExt.contains("jpeg")){
            mediaId = 2
            val imageCompressTask = ImageCompressTask(context.applicationContext, file.path, UploadImageCompressListener(fileToUpload, isCompressed))
            // shutdown() lets the pool's thread end once the task is done
            Executors.newFixedThreadPool(1).apply { execute(imageCompressTask); shutdown() }
        }else{
            isCompressed.element = true
        }

        // Polls until the compress listener sets the flag, whether compression succeeded or
        // failed.
        while(!isCompressed.element) delay(50)
        val mFile: File? = fileToUpload.element

        if (mFile != null) {
            (context as? Activity)?.runOnUiThread {
                progressDialog.setMessage("Yükleniyor. Lütfen bekleyin\n\n${mFile.name}")
            }

            val amazonReturnCode = Ref.IntRef()

            ApiRequests.amazonUpload(mFile, uuid, progressDialog, context, uploadFilesAmazonCallback(amazonReturnCode))
            // Zero means the upload is still pending; -1 means it failed.
            while (amazonReturnCode.element == 0) delay(50)

            if(amazonReturnCode.element == -1){
                // A failed file reports null, counts as done and the loop goes on to the remaining files.
                responseListener(null)
                localIndex.element++
            }else{
                val postBody = ApiRequests.getStandartParams()
                postBody["TCKIMLIKNO_KIME"] = tckimlikNoKime
                postBody["TCKIMLIKNO_KIMICIN"] = tckimliknoKimIcin

                // 2 for an image, otherwise idMedyaTur.
                postBody["ID_MEDYATUR"] = mediaId ?: idMedyaTur


                postBody["DOSYAGUID"] = uuid

                ApiRequests.callPostParamRespJson(ApiConstants.URI_BilgiNotDokumanEkle, postBody, null, "", context, callback = uploadFilesPostCallback(context, localIndex, postBody, dokumanlar))

            }
        }else{
            responseListener(null)
            localIndex.element++
        }
    }

    // Returns only after every input file is done; dokumanlar holds the ones that were sent.
    while (localIndex.element != files.size) delay(50)
    AppUtils.hideLoadingCircle(progressDialog)
    responseListener(dokumanlar.toTypedArray())
}
