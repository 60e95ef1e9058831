/*
 * One shared PagePath instance whose hostName is the fixed string "pointView".
 */
package com.evtavik.smartrc

object PointViewPage: PagePath("pointView")
