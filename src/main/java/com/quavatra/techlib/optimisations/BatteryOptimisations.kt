/*
 * Asks the platform to exempt the app from battery optimisations through a prompt, and otherwise
 * hands over to AutoStartPermissionHelper. checkBatteryOptimisation builds the exemption intent
 * with a local helper. It shows a dialog whose confirm callback stores BATTERYOPTIMISATIONCHECKED
 * and starts that intent. Only when no dialog results does it call getAutoStartPermission.
 */
package com.quavatra.techlib.optimisations

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.quavatra.techlib.prefs.UpCatcher
import com.quavatra.techlib.utils.AppUtils.showDialog
import com.quavatra.techlib.utils.AppUtils.writeLog
import com.quavatra.techlib.utils.AppsEnum

class BatteryOptimisations {

    @Keep
    fun checkBatteryOptimisation(context: Context, app: AppsEnum) {
        writeLog("TL_BatteryOptimisations", "->checkBatteryOptimisation()")

        // Returns null, meaning there is nothing to ask, when the flag is set, the permission is
        // denied, no PowerManager is obtained or the app is already exempt; only the remaining
        // case builds an Intent.
        fun prepareIntentForWhiteListingOfBatteryOptimization(context: Context): Intent? {
            val packageName = context.packageName
            var intent: Intent? = null

            if (UpCatcher.instance.getBool(
                    "BATTERYOPTIMISATIONCHECKED",
                    false
                )
            ) {
                writeLog(
                    "TL_BatteryOptimisations",
                    "prepareIntentForWhiteListingOfBatteryOptimization() BATTERYOPTIMISATIONCHECKED true return null"
                )
                return null
            }

            writeLog(
                "TL_BatteryOptimisations",
                "prepareIntentForWhiteListingOfBatteryOptimization() BATTERYOPTIMISATIONCHECKED false"
            )

            // When this permission is not granted, the direct exemption request is never
            // attempted, and the call goes on to the autostart prompt.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {

                writeLog(
                    "TL_BatteryOptimisations",
                    "prepareIntentForWhiteListingOfBatteryOptimization() REQUEST_IGNORE_BATTERY_OPTIMIZATIONS PERMISSION_DENIED"
                )

                return null
            }

            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager?

            // Only ask for whitelisting when the app is not already exempt
            when {
                powerManager == null -> {
                    intent = null
                }
                powerManager.isIgnoringBatteryOptimizations(packageName) -> {
                    intent = null
                }
                else -> {
                    // The package: URI names this app, so the system request concerns this package
                    // only.
                    intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                        .setData(Uri.parse("package:$packageName"))
                }
            }

            if (intent == null)
                writeLog(
                    "TL_BatteryOptimisations",
                    "prepareIntentForWhiteListingOfBatteryOptimization() return intent null"
                )
            else
                writeLog(
                    "TL_BatteryOptimisations",
                    "prepareIntentForWhiteListingOfBatteryOptimization() return intent not null"
                )
            return intent
        }

        // dialog is null when no intent was prepared or showDialog gives null. The flag is stored
        // only inside the confirm callback, so if the user never confirms, the next call prepares
        // the intent and shows this dialog again.
        val dialog = prepareIntentForWhiteListingOfBatteryOptimization(context)?.let {
            showDialog(
                context,
                "Pil Optimizasyonu İzni",
                "Bildirimleri alabilmeniz için pil optimizasyonlarına izin vermeniz gerekmektedir",
                false,
                "Tamam",
                { _ ->
                    UpCatcher.instance.putBool(
                        "BATTERYOPTIMISATIONCHECKED",
                        true
                    )
                    context.startActivity(it)
                }
            )
        }

        // The autostart prompt is reached only on this null path, so a call that shows the battery
        // dialog does not also run getAutoStartPermission.
        if (dialog == null)
            AutoStartPermissionHelper().getAutoStartPermission(context, app)
    }
}
