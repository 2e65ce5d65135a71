package com.video.cotton.fragment

import app.NetLogInterceptor
import com.drake.net.NetConfig
import com.video.cotton.model.Api
import devconsole.PendingResult

/** The dev panel entries that need no fragment: domains, current domain, key, last request and response. */
object DevDomainListAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) = pendingResult.deliver(Api.hostList.joinToString("\n"))
}

object DevCurrentDomainAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) = pendingResult.deliver(NetConfig.host)
}

object DevKeyAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) = pendingResult.deliver(Api.jKey)
}

object DevRequestAction : (PendingResult) -> Unit {
    override fun invoke(pendingResult: PendingResult) = pendingResult.deliver(NetLogInterceptor.requestLog)
}

/** Delivers the last response that NetLogInterceptor recorded. */
class DevResponseEmitter(private val pendingResult: PendingResult) : () -> Unit {
    override fun invoke() = pendingResult.deliver(NetLogInterceptor.responseLog)
}
