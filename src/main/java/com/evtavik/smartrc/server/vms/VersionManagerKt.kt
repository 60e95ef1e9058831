/*
 * Shared constants that name the prefix and field indexes of parsed version strings.
 */
@file:JvmName("VersionManagerKt")

package com.evtavik.smartrc.server.vms

const val VMS_INTEGER_APPLICATION_VERSION_NUM = 3
const val VMS_MAJOR_VERSION_INDEX = 0
const val VMS_MINOR_VERSION_INDEX = 1
const val VMS_REVISION_VERSION_INDEX = 2
const val VMS_STRING_PREFIX_VERSION_NAME = "btvplus"
