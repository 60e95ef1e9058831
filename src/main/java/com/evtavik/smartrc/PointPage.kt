/*
 * One shared PagePath instance whose hostName is the fixed string "point".
 */
package com.evtavik.smartrc

object PointPage: PagePath("point")
