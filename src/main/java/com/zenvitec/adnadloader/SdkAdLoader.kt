/*
 * Contract for loading an ad asynchronously and emitting a renderer for it.
 */
package com.zenvitec.adnadloader

import io.reactivex.Single

interface SdkAdLoader {
    fun createRenderer(): Single<SdkRenderer>
}
