/*
 * Extension that reports whether every permission in the array is already granted to this context;
 * an empty array yields true.
 */
package com.brimeren.dijitalayna.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * permission checking
 */
fun Context.hasPermissions(permissions: Array<String>): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}
