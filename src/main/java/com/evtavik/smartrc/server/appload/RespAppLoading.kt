/*
 * Holds the reply to the loading-time report: a status envelope plus a Root that echoes the
 * reported profile, time, device, pairing and network values. Every field is nullable and starts
 * as null, so keys missing from the response stay null.
 */
package com.evtavik.smartrc.server.appload

class RespAppLoading {
  val IF: String? = null
  val ver: String? = null
  val result: String? = null
  val message: String? = null
  val root: Root? = null

  class Root {
    val profile: String? = null
    val time: String? = null
    val device_info: String? = null
    val pairing: String? = null
    val network_info: String? = null
    val version_info: String? = null
    val app_info: String? = null
    val client_id: String? = null
    val os_info: String? = null
    val seq_no: Int? = null
  }
}
