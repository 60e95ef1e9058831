/*
 * Sends analytics events to BenefitBI, passing each enum's key string instead of its constant name
 * as the event category.
 */
package com.zenvitec.buzzad.benefit.core.application

import com.zenvitec.buzzad.benefit.BenefitBI

class ApplicationEventTracker {
    enum class EventType(private val key: String) {
        BUZZAD("buzzad-benefit"),
        PUBLISHERAPP("publisher-app");

        /**
         * Gives "publisher-app" rather than "PUBLISHERAPP", so trackEvent sends the key.
         */
        override fun toString(): String {
            return key
        }
    }

    fun trackEvent(eventType: EventType, eventName: String) {
        BenefitBI.trackEvent("", eventType.toString(), eventName)
    }

    fun trackEvent(eventType: EventType, eventName: String, attributes: Map<String, Any>?) {
        BenefitBI.trackEvent(
            "", eventType.toString(), eventName, attributes
        )
    }
}
