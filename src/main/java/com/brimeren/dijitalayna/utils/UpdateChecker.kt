/*
 * Runs the library's forced-update check with the build's version code, the Google platform and an
 * app identifier chosen by BaseApplication.isDigitalAyna().
 */
package com.brimeren.dijitalayna.utils

import android.content.Context
import com.brimeren.dijitalayna.BuildConfig
import com.brimeren.dijitalayna.base.BaseApplication
import com.quavatra.techlib.optimisations.ForceUpdateChecker
import com.quavatra.techlib.utils.AppsEnum
import com.quavatra.techlib.utils.PlatformsEnum

object UpdateChecker {

    fun checkUpdate(context: Context) {
        // The app identifier is DIGITAL_AYNA when isDigitalAyna() is true, otherwise ERA_INTRANET.
        ForceUpdateChecker.checkForceUpdate(
            context, BuildConfig.VERSION_CODE, PlatformsEnum.GOOGLE,
            if (BaseApplication.isDigitalAyna()) AppsEnum.DIGITAL_AYNA else AppsEnum.ERA_INTRANET
        )
    }
}
