// Stand-in for the T-ID sign-in SDK's common result callback type (written here as no registry serves the SDK).
package com.skt.tid.common.callback

interface ResultCallback
