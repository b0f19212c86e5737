/*
 * Every put writes with apply(). A following get sees the change at once, while the disk write
 * finishes in the background. Objects are stored as their Gson JSON string under the key and read
 * back by class. A missing key gives null for objects and the caller's default for strings and
 * booleans.
 */
package com.quavatra.techlib.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store: SharedPreferences, with Gson for objects. BaseApplication creates it
 * and makes it reachable as UpCatcher.instance for techlib.
 */
class UpCatcher(context: Context) {
    /**
     * The file is named after the package plus "_upcatcher" and is private to the app.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_upcatcher", Context.MODE_PRIVATE)
    val gson = Gson()

    /**
     * Returns null when the key is absent. Otherwise the stored JSON is parsed as cls, and the
     * caller must cast the result.
     */
    fun getObject(key: String, cls: Class<*>): Any? =
        prefs.getString(key, null)?.let { gson.fromJson(it, cls) }

    fun putObject(key: String, value: Any) = prefs.edit().putString(key, gson.toJson(value)).apply()

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBool(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        // lateinit: reading instance before it is assigned throws
        // UninitializedPropertyAccessException.
        lateinit var instance: UpCatcher
    }
}
