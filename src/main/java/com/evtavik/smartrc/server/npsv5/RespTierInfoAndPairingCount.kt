/*
 * Models a JSON reply read through Gson: the body nests device ids, a service type, pairing counts
 * and tier details, and the header mirrors the status fields of other replies.
 */
package com.evtavik.smartrc.server.npsv5

import com.google.gson.annotations.SerializedName

data class RespTierInfoAndPairingCount(

	@SerializedName("body")
	val body: Body,

	@SerializedName("header")
	val header: Header
) {
	data class Body(

		@SerializedName("guest_deviceid")
		val guestDeviceid: String?,

		@SerializedName("host_deviceid")
		val hostDeviceid: String?,

		@SerializedName("pairing_info")
		val pairingInfo: PairingInfo?,

		@SerializedName("service_type")
		val serviceType: String?,

		@SerializedName("tier_info")
		val tierInfo: TierInfo?
	)

	data class TierInfo(

		@SerializedName("level")
		val level: String?,

		@SerializedName("product_name")
		val productName: String?
	)

	/**
	 * Both counts are strings, so comparing count with maxCount needs parsing, with null or
	 * non-numeric values handled there.
	 */
	data class PairingInfo(

		@SerializedName("count")
		val count: String?,

		@SerializedName("max_count")
		val maxCount: String?
	)

	data class Header(

		@SerializedName("if_no")
		val if_no: String?,

		@SerializedName("reason")
		val reason: String?,

		@SerializedName("recevier")
		val recevier: String?,

		@SerializedName("response_format")
		val responseFormat: String?,

		@SerializedName("result")
		val result: String?,

		@SerializedName("sender")
		val sender: String?,

		@SerializedName("ver")
		val ver: String?
	)
}
