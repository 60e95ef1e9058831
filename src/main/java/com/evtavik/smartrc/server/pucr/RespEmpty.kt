package com.evtavik.smartrc.server.pucr

/** A reply whose body carries nothing the app reads. */
class RespEmpty
