/*
 * One shared PagePath instance whose hostName is the fixed string "coupon".
 */
package com.evtavik.smartrc

object CouponPage: PagePath("coupon")
