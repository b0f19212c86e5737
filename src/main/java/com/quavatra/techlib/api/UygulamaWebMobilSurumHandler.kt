package com.quavatra.techlib.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.quavatra.techlib.model.UpdateAppResponseModel
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.PlatformsEnum

/** Reads the first version entry and reports the version number for the given platform. */
class UygulamaWebMobilSurumHandler(
    private val platformsEnum: PlatformsEnum,
    private val remoteVersion: (Int) -> Unit
) : (JsonArray?) -> Unit {

    override fun invoke(jsonArray: JsonArray?) {
        // Any failure below, such as a failed request (null), an empty array or a value that
        // cannot become an Int, is logged and remoteVersion is never called.
        try {
            // Only the first entry is read; any later entries are ignored.
            val updateAppResponseModel = Gson().fromJson(jsonArray.toString(), Array<UpdateAppResponseModel>::class.java).first()

            remoteVersion(
                when (platformsEnum) {
                    PlatformsEnum.GOOGLE -> updateAppResponseModel.GOOGLE
                    PlatformsEnum.HUAWEI -> updateAppResponseModel.HUAWEI
                    PlatformsEnum.APPLE -> updateAppResponseModel.APPLE
                }.toInt()
            )
        } catch (ex: Exception) {
            AppUtils.writeEx("TL_ApiRequests", "getJsonArray() ex2:", ex)
        }
    }

}
