// Stand-in for the T-ID sign-in SDK's common result callback type (the sign-in service is not available here).
package com.skt.tid.common.callback

interface ResultCallback
