/*
 * Settings tied to a placementId; every numeric field is nullable and defaults to null.
 */
package com.evtavik.nads.internal.sdk.vast.domain

data class OneAdPolicy(
    var placementId: String? = "",
    var adExposureInterval: Int? = null,
    var adExposureProbability: Float? = null,
    var prerollDelay: Int? = null
)
