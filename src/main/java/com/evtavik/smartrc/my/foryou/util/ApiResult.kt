package com.evtavik.smartrc.my.foryou.util

/**
 * What one For You request answered with; data is null when nothing came back.
 */
class ApiResult<out T>(success: T?) {
    val data: T? = success
}
