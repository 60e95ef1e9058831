/*
 * Domain form of the points app config, which adds a point rate.
 */
package com.zenvitec.lib.point.domain.model

data class PointAppConfig(val minRedeemAmount: Int, val autoRedeem: Boolean,
                          val pointRate: Int)
