/*
 * Gson response models for a paged coupon list: totals and counts at the top, and a wrapped list
 * of coupons underneath. Two checks sit on top of the parsed data: hasCoupon decides whether the
 * response holds any coupons at all, and isUsable on each coupon decides usability from its
 * expireMessage text alone.
 */
package com.evtavik.smartrc.server.eps

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class RespCouponList(
    @SerializedName("totalCount")var totalCount:String?,
    @SerializedName("page")var page:String?,
    @SerializedName("count")var count:Number,
    @SerializedName("usableCount")var usableCount:Number,
    @SerializedName("expiredCount")var expiredCount:Number,
    @SerializedName("coupons")var coupons:Coupons
){
    fun hasCoupon():Boolean{
        // Both conditions must hold: a null totalCount is treated as "0", so it yields false, and
        // a totalCount of "0" yields false even when the coupon list is present.
        return coupons?.coupon != null && (totalCount ?: "0") != "0"
    }
    data class Coupons(@SerializedName("coupon")var coupon:ArrayList<Coupon>){
        data class Coupon(
            @SerializedName("couponNo")var couponNo:String,
            @SerializedName("masterNo")var masterNo:String,
            @SerializedName("title")var title:String,
            @SerializedName("couponType")var couponType:String,
            @SerializedName("expireMessage")var expireMessage:String,
            @SerializedName("confirmDate")var confirmDate:String,
            @SerializedName("applyEndDate")var applyEndDate:String,
            @SerializedName("discountType")var discountType:String,
            @SerializedName("discountValue")var discountValue:Number,
            @SerializedName("landingType")var landingType:String?,
            @SerializedName("landingId")var landingId:String,
            @SerializedName("landingName")var landingName:String,
            @SerializedName("detailInfomation")var detailInfomation:String
        ){
            /**
             *  해당 쿠폰이 사용가능한 쿠폰인지 여부 처리
             * @return Boolean 날짜로 변환 가능한 경우 T / 그 외에는 "무제한"인지 여부
             */
            fun isUsable():Boolean{
                // A new formatter is built on every call, so no instance is shared between
                // threads; SimpleDateFormat is not thread-safe.
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                return try {
                    // The parsed value is discarded, and only success matters. Success depends on
                    // the text's format and is never compared with the current date. Text that
                    // merely starts with eight digits also parses, because parse ignores trailing
                    // characters.
                    sdf.parse(this.expireMessage)
                    true
                }catch (e:Exception){
                    // Any failure lands here, including a null expireMessage, for which parse
                    // throws NullPointerException. Only an exact match with this string counts as
                    // usable.
                    this.expireMessage == "무제한"
                }
            }
        }
    }

}
