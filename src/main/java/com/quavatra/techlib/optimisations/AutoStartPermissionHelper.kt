/*
 * Sends the user to a vendor-specific autostart or power-management screen, chosen from the device
 * brand, after a dialog offers to open it. getAutoStartPermission is the gated entry: it stops
 * when the stored AutoStartChecked flag is set or when none of the listed vendor packages is
 * installed, and otherwise shows a non-cancelable dialog. The dialog's positive button picks a
 * brand branch and confirms the vendor package with isPackageExists. It then calls startIntent on
 * one or more activities in turn, moving to the next only when the previous start threw.
 * showAutoStartPermissionDialog sets the flag right after showing the dialog, so later gated calls
 * return early whatever the user chose.
 */
package com.quavatra.techlib.optimisations

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import com.quavatra.techlib.prefs.UpCatcher
import com.quavatra.techlib.utils.AppUtils.writeEx
import com.quavatra.techlib.utils.AppUtils.writeLog
import com.quavatra.techlib.utils.AppsEnum
import java.util.Locale

/**
 * Holds no state of its own; the once-only behaviour lives in the UpCatcher flag AutoStartChecked,
 * which getAutoStartPermission reads and showAutoStartPermissionDialog writes.
 */
class AutoStartPermissionHelper {

    /**
     * Gated entry point: returns without any UI when AutoStartChecked is already true or no listed
     * vendor package is installed; otherwise it passes false as cancelable, so the dialog gets no
     * cancel button and cannot be dismissed with back.
     */
    @Keep
    fun getAutoStartPermission(context: Context, app: AppsEnum) {
        writeLog("TL_AutoStartPermHelpr", "->getAutoStartPermission()")

        // The flag is read with default false, so on a first run with no stored value the check
        // passes through.
        if (UpCatcher.instance.getBool("AutoStartChecked", false)) {
            writeLog(
                "TL_AutoStartPermHelpr",
                "getAutoStartPermission() isAutoStartChecked true return"
            )
            return
        }
        writeLog(
            "TL_AutoStartPermHelpr",
            "getAutoStartPermission() isAutoStartChecked false"
        )

        // On a device with none of the vendor packages the dialog is never shown and the flag
        // stays unset, so this full package scan repeats on every call.
        if (!isAutoStartPermissionAvailable(context))
            return

        showAutoStartPermissionDialog(context, false, app)
    }

    /**
     * True when at least one installed package name is in PACKAGES_TO_CHECK_FOR_PERMISSION. It
     * never looks at the device brand, so a Samsung device that happens to have
     * com.oneplus.security installed still returns true, and the dialog then runs the samsung
     * branch.
     */
    @Keep
    fun isAutoStartPermissionAvailable(context: Context): Boolean {
        val allPackages: List<ApplicationInfo> =
            context.packageManager.getInstalledApplications(0)
        var found = false

        // return@forEach only ends the current element, like continue, so every package is still
        // scanned. found is never reset, so one match is enough for true.
        allPackages.forEach {
            // contains is a linear search of the companion list for each installed package; an
            // entry that appears twice in that list changes nothing here.
            if (PACKAGES_TO_CHECK_FOR_PERMISSION.contains(it.packageName)) {
                found = true
                return@forEach
            }
        }

        writeLog("TL_AutoStartPermHelpr", "isAutoStartPermissionAvailable() return $found")

        return found
    }

    /**
     * Same full scan as isAutoStartPermissionAvailable, but for one exact package name. Each call
     * queries the package manager again, so the oppo and vivo branches can scan twice when the
     * first package is absent.
     */
    private fun isPackageExists(context: Context, targetPackage: String): Boolean {
        val allPackages: List<ApplicationInfo> =
            context.packageManager.getInstalledApplications(0)
        var found = false

        allPackages.forEach {
            if (it.packageName == targetPackage) {
                found = true
                return@forEach
            }
        }

        writeLog(
            "TL_AutoStartPermHelpr",
            "isPackageExists() targetPackage: $targetPackage return $found "
        )

        return found
    }

    /**
     * Can be called directly, bypassing the flag check in getAutoStartPermission. cancelable null
     * keeps the builder's false, false sets false again, and true makes the dialog dismissable and
     * adds a cancel button.
     */
    @Keep
    fun showAutoStartPermissionDialog(
        context: Context,
        cancelable: Boolean?,
        app: AppsEnum
    ) {
        // Cancelable is forced to false first, so the apply block below only changes it when a
        // non-null value is passed.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(PermissionDialogView(context, app))
        cancelable?.apply {
            builder.setCancelable(cancelable)

            if (cancelable)
                // The empty listener exists only to create the button; AlertDialog closes itself
                // on any button tap.
                builder.setNegativeButton(android.R.string.cancel) { _, _ -> }
        }

        // The brand is matched against lowercase names; a brand with no branch falls through the
        // when and nothing is started. return@setPositiveButton leaves only this listener,
        // skipping that branch's success log.
        builder.setPositiveButton("Git") { _, _ ->
            // Open the vendor-specific autostart / battery screen, trying fallbacks in order
            when (Build.BRAND.lowercase(Locale.forLanguageTag("en_US"))) {
                "asus" -> {
                    // PowerSaverSettings is tried first, and AutoStartActivity only if that start
                    // throws; the success log is reached after either start works.
                    if (isPackageExists(context, "com.asus.mobilemanager")) {
                        try {
                            startIntent(
                                context,
                                "com.asus.mobilemanager",
                                "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                            )
                        } catch (ex: Exception) {
                            writeEx(
                                "TL_AutoStartPermHelpr",
                                "autoStartAsus() return false ex:",
                                ex
                            )

                            try {
                                startIntent(
                                    context,
                                    "com.asus.mobilemanager",
                                    "com.asus.mobilemanager.autostart.AutoStartActivity"
                                )
                            } catch (ex2: Exception) {
                                writeEx(
                                    "TL_AutoStartPermHelpr",
                                    "autoStartAsus() return2 false ex:",
                                    ex2
                                )
                                return@setPositiveButton
                            }
                        }
                        writeLog(
                            "TL_AutoStartPermHelpr",
                            "autoStartAsus() return true"
                        )
                    } else
                        writeLog("TL_AutoStartPermHelpr", "autoStartAsus() return false")
                }
                "xiaomi", "redmi" -> {
                    // Redmi shares the MIUI security center branch; only one activity is tried, so
                    // a failed start is just logged.
                    if (isPackageExists(context, "com.miui.securitycenter"))
                        try {
                            startIntent(
                                context,
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                            writeLog("TL_AutoStartPermHelpr", "autoStartXiaomi() return true")
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartXiaomi() return false ex:", ex)
                        }
                    else
                        writeLog("TL_AutoStartPermHelpr", "autoStartXiaomi() return false")
                }
                "letv" -> {
                    // Single attempt; a failure is logged and nothing else is tried.
                    if (isPackageExists(context, "com.letv.android.letvsafe"))
                        try {
                            startIntent(
                                context,
                                "com.letv.android.letvsafe",
                                "com.letv.android.letvsafe.AutobootManageActivity"
                            )
                            writeLog("TL_AutoStartPermHelpr", "autoStartLetv() return true")
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartLetv() return false ex:", ex)
                        }
                    else
                        writeLog("TL_AutoStartPermHelpr", "autoStartLetv() return false")
                }
                "honor" -> {
                    // Uses the same package and ProtectActivity as the huawei branch, but without
                    // the StartupNormalAppListActivity fallback.
                    if (isPackageExists(context, "com.huawei.systemmanager"))
                        try {
                            startIntent(
                                context,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                            writeLog("TL_AutoStartPermHelpr", "autoStartHonor() return true")
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartHonor() return false ex:", ex)
                        }
                    else
                        writeLog("TL_AutoStartPermHelpr", "autoStartHonor() return false")
                }
                "huawei" -> {
                    // ProtectActivity is tried first, then the startup manager list if it throws.
                    if (isPackageExists(context, "com.huawei.systemmanager")) {
                        try {
                            startIntent(
                                context,
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                        } catch (ex: Exception) {
                            writeEx(
                                "TL_AutoStartPermHelpr",
                                "autoStartHuawei() return false ex:",
                                ex
                            )

                            try {
                                startIntent(
                                    context,
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                )
                            } catch (ex2: Exception) {
                                writeEx(
                                    "TL_AutoStartPermHelpr",
                                    "autoStartHuawei() return2 false ex:",
                                    ex2
                                )
                                return@setPositiveButton
                            }
                        }
                        writeLog("TL_AutoStartPermHelpr", "autoStartHuawei() return true")
                    } else
                        writeLog("TL_AutoStartPermHelpr", "autoStartHuawei() return false")
                }
                "oppo" -> {
                    // Passes if either package is installed, but the first attempt always targets
                    // com.coloros.safecenter. On a device with only com.oppo.safe that start
                    // throws, and the chain moves to the com.oppo.safe activity. If that also
                    // throws, it falls back to a second coloros activity.
                    if (isPackageExists(context, "com.coloros.safecenter") || isPackageExists(
                            context,
                            "com.oppo.safe"
                        )
                    ) {
                        try {
                            startIntent(
                                context,
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                            )
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartOppo() return false ex:", ex)

                            try {
                                startIntent(
                                    context,
                                    "com.oppo.safe",
                                    "com.oppo.safe.permission.startup.StartupAppListActivity"
                                )
                            } catch (ex2: Exception) {
                                writeEx(
                                    "TL_AutoStartPermHelpr",
                                    "autoStartOppo() return2 false ex:",
                                    ex2
                                )

                                try {
                                    startIntent(
                                        context,
                                        "com.coloros.safecenter",
                                        "com.coloros.safecenter.startupapp.StartupAppListActivity"
                                    )
                                } catch (ex3: Exception) {
                                    writeEx(
                                        "TL_AutoStartPermHelpr",
                                        "autoStartOppo() return3 false ex:",
                                        ex3
                                    )
                                    return@setPositiveButton
                                }
                            }
                        }
                        writeLog("TL_AutoStartPermHelpr", "autoStartOppo() return true")
                    } else
                        writeLog("TL_AutoStartPermHelpr", "autoStartOppo() return false")
                }
                "vivo" -> {
                    // Three-step chain: iqoo AddWhiteListActivity, then the vivo permission
                    // manager BgStartUpManagerActivity, then iqoo BgStartUpManager. The check
                    // passes if either package exists, regardless of which package each step
                    // targets.
                    if (isPackageExists(context, "com.iqoo.secure") || isPackageExists(
                            context,
                            "com.vivo.permissionmanager"
                        )
                    ) {
                        try {
                            startIntent(
                                context,
                                "com.iqoo.secure",
                                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                            )
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartVivo() return false ex:", ex)

                            try {
                                startIntent(
                                    context,
                                    "com.vivo.permissionmanager",
                                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                                )
                            } catch (ex2: Exception) {
                                writeEx(
                                    "TL_AutoStartPermHelpr",
                                    "autoStartVivo() return2 false ex:",
                                    ex2
                                )

                                try {
                                    startIntent(
                                        context,
                                        "com.iqoo.secure",
                                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                                    )
                                } catch (ex3: Exception) {
                                    writeEx(
                                        "TL_AutoStartPermHelpr",
                                        "autoStartVivo() return3 false ex:",
                                        ex3
                                    )
                                    return@setPositiveButton
                                }
                            }
                        }
                        writeLog("TL_AutoStartPermHelpr", "autoStartVivo() return true")
                    } else
                        writeLog("TL_AutoStartPermHelpr", "autoStartVivo() return false")
                }
                "nokia" -> {
                    // Single attempt at the power saver exception screen; a failure is only
                    // logged.
                    if (isPackageExists(context, "com.evenwell.powersaving.g3"))
                        try {
                            startIntent(
                                context,
                                "com.evenwell.powersaving.g3",
                                "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                            )
                            writeLog("TL_AutoStartPermHelpr", "autoStartNokia() return true")
                        } catch (ex: Exception) {
                            writeEx("TL_AutoStartPermHelpr", "autoStartNokia() return false ex:", ex)
                        }
                    else
                        writeLog("TL_AutoStartPermHelpr", "autoStartNokia() return false")
                }
                "samsung" -> {
                    // PACKAGE_SAMSUNG_MAIN is recomputed from the SDK level on each access, so on
                    // a given device the existence check and both BatteryActivity attempts use the
                    // same package.
                    if (isPackageExists(context, PACKAGE_SAMSUNG_MAIN)) {
                        try {
                            startIntent(
                                context,
                                PACKAGE_SAMSUNG_MAIN,
                                "com.samsung.android.sm.ui.battery.BatteryActivity"
                            )
                        } catch (ex: Exception) {
                            writeEx(
                                "TL_AutoStartPermHelpr",
                                "autoStartSamsung() return false ex:",
                                ex
                            )

                            try {
                                startIntent(
                                    context,
                                    PACKAGE_SAMSUNG_MAIN,
                                    "com.samsung.android.sm.battery.ui.BatteryActivity"
                                )
                            } catch (ex1: Exception) {
                                writeEx(
                                    "TL_AutoStartPermHelpr",
                                    "autoStartSamsung() return false ex1:",
                                    ex1
                                )
                                return@setPositiveButton
                            }
                        }
                        writeLog("TL_AutoStartPermHelpr", "autoStartSamsung() return true")
                    } else
                        writeLog("TL_AutoStartPermHelpr", "autoStartSamsung() return false")
                }
                "oneplus" -> {
                    // Single attempt at the chain-launch list; a failure is only logged.
                    if (isPackageExists(context, "com.oneplus.security"))
                        try {
                            startIntent(
                                context,
                                "com.oneplus.security",
                                "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                            )
                            writeLog("TL_AutoStartPermHelpr", "autoStartOnePlus() return true")
                        } catch (ex: Exception) {
                            writeEx(
                                "TL_AutoStartPermHelpr",
                                "autoStartOnePlus() return false ex:",
                                ex
                            )
                        }
                    else
                        writeLog("TL_AutoStartPermHelpr", "autoStartOnePlus() return false")
                }
            }
        }

        // show() returns immediately, so the flag below is written before the user taps anything.
        builder.create().show()

        // Set whether a vendor screen opens, fails or is cancelled, so every later
        // getAutoStartPermission call stops at its first check.
        UpCatcher.instance.putBool("AutoStartChecked", true)
    }

    /**
     * Launches an activity by explicit package and class name. The exception is printed and
     * rethrown so the caller's catch can try the next activity in its chain; the log line runs
     * only when startActivity returned.
     */
    private fun startIntent(
        context: Context,
        packageName: String,
        activityName: String
    ) {
        try {
            val intent = Intent()
            // An explicit component skips intent resolution, so an absent or non-exported class
            // makes startActivity throw, for example ActivityNotFoundException.
            intent.component = ComponentName(packageName, activityName)
            context.startActivity(intent)
            writeLog(
                "TL_AutoStartPermHelpr",
                "->startIntent() put isAutoStartChecked: true"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * PACKAGES_TO_CHECK_FOR_PERMISSION is built once when the companion is first used and reads
     * PACKAGE_SAMSUNG_MAIN at that point; the getter being declared later is fine because it has
     * no backing field to initialise.
     */
    companion object {
        // Vendor packages that provide an autostart / power management screen
        private val PACKAGES_TO_CHECK_FOR_PERMISSION = listOf(
            "com.asus.mobilemanager",
            "com.miui.securitycenter",
            "com.letv.android.letvsafe",
            "com.huawei.systemmanager",
            "com.coloros.safecenter",
            "com.oppo.safe",
            "com.iqoo.secure",
            "com.vivo.permissionmanager",
            "com.evenwell.powersaving.g3",
            "com.huawei.systemmanager",
            PACKAGE_SAMSUNG_MAIN,
            "com.oneplus.security"
        )

        // Samsung's device care package name changed after Android N
        internal val PACKAGE_SAMSUNG_MAIN: String
            get() {
                // VERSION_CODES.N is 24, so API 24 gets com.samsung.android.sm and API 25 or
                // higher gets com.samsung.android.lool.
                return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                    "com.samsung.android.lool"
                else
                    "com.samsung.android.sm"
            }
    }
}
