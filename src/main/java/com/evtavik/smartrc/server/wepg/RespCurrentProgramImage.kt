/*
 * Gson model for the current-program image response fetched through
 * EpgManager.requestCurrentProgramImage. It groups events, each with title, VOD ID and image URL,
 * under each service ID.
 */
package com.evtavik.smartrc.server.wepg

import com.google.gson.annotations.SerializedName

class RespCurrentProgramImage {

    @SerializedName("result")
    var result: String? = null

    @SerializedName("IF")
    var IF: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("ServiceInfoArray")
    var serviceInfoArray: ArrayList<ServiceInfoArray>? = null

    class ServiceInfoArray {

        @SerializedName("ID_SVC")
        var idSvc: String? = null


        /**
         * Events are nested per service, so callers match idSvc before reading an image.
         */
        @SerializedName("EventInfoArray")
        var eventInfoArray: ArrayList<EventInfoArray>? = null

        class EventInfoArray {

            @SerializedName("ID_EVENT")
            var idEvent: String? = null


            @SerializedName("NM_TITLE")
            var nmTitle: String? = null


            @SerializedName("ID_VOD")
            var idVod: String? = null

            /**
             * Image location exactly as sent; null when the key is absent.
             */
            @SerializedName("IMG_URL")
            var imgUrl: String? = null


        }
    }

}
