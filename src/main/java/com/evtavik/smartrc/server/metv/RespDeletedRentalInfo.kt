package com.evtavik.smartrc.server.metv

import com.evtavik.smartrc.server.DefaultAGWResponse

/**
 * The reply to hiding purchased rentals from the purchase list (IF-ME-037); only its result is
 * read.
 */
class RespDeletedRentalInfo : DefaultAGWResponse()
