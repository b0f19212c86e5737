/*
 * Sends the user to one app's store page so it can be updated. Called as a (Boolean) -> Unit, it
 * ignores the Boolean and maps the app to a package name. On GOOGLE it opens the Play Store app or
 * falls back to the web page, on HUAWEI it opens AppGallery only, and with a blank name it shows
 * an error dialog. A null context makes every branch do nothing.
 */
package com.quavatra.techlib.optimisations

import android.content.ComponentName
import android.content.Context
import android.content.pm.ResolveInfo
import android.content.Intent
import android.net.Uri
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum
import com.quavatra.techlib.utils.PlatformsEnum

class ForceUpdateResultHandler(private val appsEnum: AppsEnum, private val context: Context?, private val platformsEnum: PlatformsEnum) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The when is exhaustive, so a new AppsEnum constant will not compile until it gets a
        // package name here; an empty name selects the error dialog below.
        val appPackageName = when(appsEnum){
            AppsEnum.TECHPASS -> "com.tl.techpass"
            AppsEnum.VIU -> "com.tl.okyanusiletisim"
            AppsEnum.WORKTABLE -> "com.brimeren.worktable"
            AppsEnum.OKYANUS_AVANTAJ -> "com.tl.okyanusavantajkart"
            AppsEnum.DIGITAL_AYNA -> "com.brimeren.dijitalayna"
            AppsEnum.ERA_INTRANET -> "com.eraklj.intranet"
            AppsEnum.OKYANUS_PUSULAM -> ""
        }
        if (!appPackageName.isBlank()) {
            if (platformsEnum == PlatformsEnum.GOOGLE) {
                if (context != null) {
                    var found = false
                    val appUri = Uri.parse("market://details?id=$appPackageName")
                    val goMarket = Intent(Intent.ACTION_VIEW, appUri)
                    val marketActivities: List<ResolveInfo> =
                        context.packageManager.queryIntentActivities(
                            goMarket,
                            0
                        )
                    for (ri in marketActivities) {
                        if (ri.activityInfo.applicationInfo.packageName == "com.android.vending") {
                            val component = ComponentName(
                                ri.activityInfo.applicationInfo.packageName,
                                ri.activityInfo.name
                            )
                            // NEW_TASK is needed because the context may not be an Activity; the
                            // other two flags let an already open store task be reset and brought
                            // to this page.
                            goMarket.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            // Setting the component makes the intent explicit, so no chooser
                            // appears; the break stops after the first match so only one store
                            // screen opens.
                            goMarket.component = component
                            context.startActivity(goMarket)
                            found = true
                            break
                        }
                    }
                    // No Play Store app installed: open the store page in a browser
                    if (!found) {
                        // This is a plain ACTION_VIEW on an https link, usually handled by a
                        // browser; unlike the Play Store path, it sets no component or reset
                        // flags.
                        val playUri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        context.startActivity(Intent(Intent.ACTION_VIEW, playUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            } else if (platformsEnum == PlatformsEnum.HUAWEI) {
                // This is the same lookup for AppGallery, but with no fallback: if no
                // com.huawei.appmarket activity is found, nothing opens.
                if (context != null) {
                    val appUri = Uri.parse("appmarket://details?id=$appPackageName")
                    val goMarket = Intent(Intent.ACTION_VIEW, appUri)
                    val marketActivities: List<ResolveInfo> =
                        context.packageManager.queryIntentActivities(
                            goMarket,
                            0
                        )
                    for (ri in marketActivities) {
                        if (ri.activityInfo.applicationInfo.packageName == "com.huawei.appmarket") {
                            val component = ComponentName(
                                ri.activityInfo.applicationInfo.packageName,
                                ri.activityInfo.name
                            )
                            goMarket.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            goMarket.component = component
                            context.startActivity(goMarket)
                            break
                        }
                    }
                }
            }
        } else {
            if (context != null) {
                // Shows a Turkish error dialog saying the redirect failed, since there is no
                // package to open.
                AppUtils.showDialog(
                    context,
                    "Hata",
                    "Yönlendirme işlemi sırasında bir hata oluştu!"
                )
            }
        }
    }
}
