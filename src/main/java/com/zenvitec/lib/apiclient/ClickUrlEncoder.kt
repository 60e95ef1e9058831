package com.zenvitec.lib.apiclient

import com.google.gson.Gson

/**
 * Encodes an ad's click data into its click URL with the SDK's Gson.
 */
class ClickUrlEncoder(private val gson: Gson)
