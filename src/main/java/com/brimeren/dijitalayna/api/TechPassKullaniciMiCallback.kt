/*
 * Reports whether the JSON "SONUC" string counts as a yes, passing one Boolean to the listener;
 * null JSON, a thrown exception such as a missing key, or a disqualifying string all give false.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils
import kotlin.text.contains

class TechPassKullaniciMiCallback(val responseListener: (Boolean) -> Unit) : (JsonObject?) -> Unit {

    override fun invoke(json: JsonObject?) {
        if (json != null) {
            try {
                val response = json["SONUC"].asString

                // These are substring checks, so "true" passes while "false", "null" or any text
                // containing them fails.
                if (!response.isNullOrEmpty() && !response.contains("null") && !response.contains("false") && !response.contains("EndpointNotFoundException"))
                    responseListener(true)
                else
                    responseListener(false)

            }catch (ex: Exception){
                AppUtils.writeEx("APP_ApiRequests", "techPassKullaniciMi() ex: ", ex)
                responseListener(false)
            }
        }else{
            responseListener(false)
        }
    }

}
