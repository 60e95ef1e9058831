@file:JvmName("RespOksusuValidCheckInfoKt")

package com.evtavik.smartrc.server.idps

/**
 * These match the values returned by checkValidState.
 */
private const val CHECK_USEABLE = 0 // 접근 가능
private const val CHECK_TRANSFFERING = 1 // 사용 전환 중
private const val CHECK_OVERLAP_ACCESS = 2 // 중복 접근
private const val NONE = 3 // 빈 값
