package com.zenvitec.lib.apiclient.feature.ad

/**
 * The ad server's Retrofit API; its calls belong to the BuzzAd core, which is absent.
 */
interface AdServiceApi
