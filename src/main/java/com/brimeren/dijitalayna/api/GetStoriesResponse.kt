/*
 * Parses the "Data" element of a response into a StoryModel array with the Gson instance held by
 * BaseApplication.upCatcher and hands it to the listener.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.story.data.StoryModel
import com.quavatra.techlib.utils.AppUtils

internal class GetStoriesResponse(private val responseListener: (Array<StoryModel>) -> Unit) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // Unlike the getObjectList-based handlers, parse exceptions are logged and turned into an
        // empty array, and a null response also gives an empty array.
        response?.let { r ->
            try {
                responseListener.invoke(
                    BaseApplication.upCatcher.gson.fromJson<Array<StoryModel>>(
                        r.get("Data"),
                        Array<StoryModel>::class.java
                    )
                )
            } catch (ex: Exception) {
                AppUtils.writeEx("ERA_ApiRequests", "getStories() ex:", ex)
                responseListener.invoke(emptyArray())
            }
        } ?: run {
            responseListener.invoke(emptyArray())
        }
    }

}
