/*
 * One shared PagePath instance whose hostName is the fixed string "couponView".
 */
package com.evtavik.smartrc

object CouponViewPage: PagePath("couponView")
