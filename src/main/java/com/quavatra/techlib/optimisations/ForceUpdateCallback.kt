package com.quavatra.techlib.optimisations

import android.content.Context
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum
import com.quavatra.techlib.utils.PlatformsEnum

/**
 * Gets the store's version of the app. When it is newer than the running version, a dialog that
 * cannot be cancelled offers the store page; otherwise nothing is shown.
 */
class ForceUpdateCallback(
    private val version: Int,
    private val context: Context?,
    private val appsEnum: AppsEnum,
    private val platformsEnum: PlatformsEnum
) : (Int) -> Unit {
    override fun invoke(remoteVersion: Int) {
        AppUtils.writeLog("TL_ApiRequests", "checkForceUpdate() version: $version remoteVersion: $remoteVersion")
        if (remoteVersion > version) {
            AppUtils.showDialog(
                context,
                "Güncelleme",
                "Uygulamanın yeni bir sürümü bulunmaktadır. Devam etmek için lütfen uygulamayı güncelleyiniz.",
                false,
                "Güncelle",
                listener = ForceUpdateResultHandler(appsEnum, context, platformsEnum)
            )
        }
    }
}
