/*
 * Asks the server for an app's version record: the app enum becomes a numeric application id, is
 * posted as JSON with a key, and the array response goes to a handler built from the platform and
 * a callback holding the caller's version, context and app. Nothing is returned; the handler and
 * callback act on the result.
 */
package com.quavatra.techlib.optimisations

import android.content.Context
import androidx.annotation.Keep
import com.quavatra.techlib.api.APIService
import com.quavatra.techlib.api.UygulamaWebMobilSurumHandler
import com.quavatra.techlib.model.UpdateAppRequestModel
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum
import com.quavatra.techlib.utils.PlatformsEnum

object ForceUpdateChecker {

    @Keep
    fun checkForceUpdate(context: Context?, version: Int, platformsEnum: PlatformsEnum, appsEnum: AppsEnum){
        val surumCallback = ForceUpdateCallback(version, context, appsEnum, platformsEnum)
        AppUtils.writeLog("TL_ApiRequests", "->checkForceUpdate()")
        // Server-side application id of each app
        val appID = when(appsEnum){
            AppsEnum.TECHPASS -> 5
            AppsEnum.VIU -> 34
            AppsEnum.WORKTABLE -> 55
            AppsEnum.OKYANUS_AVANTAJ -> 53
            AppsEnum.DIGITAL_AYNA -> 54
            AppsEnum.ERA_INTRANET -> 56
            AppsEnum.OKYANUS_PUSULAM -> -1
        }
        val model = UpdateAppRequestModel("YOUR_APP_KEY", appID)
        APIService.postJsonRespJArray(
            "https://api.example/UpdateApi/MainPage/UygulamaWebMobilSurum",
            model.toParamsJson(),
            UygulamaWebMobilSurumHandler(platformsEnum, surumCallback)
        )
    }
}
