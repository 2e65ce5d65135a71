package com.core.video.upnp.jetty

import java.util.logging.Logger
import jettyserver.EmbeddedServer
import org.eclipse.jetty.servlet.Holder
import org.eclipse.jetty.servlet.ServletHolder
import org.eclipse.jetty.servlet.b

class JettyResourceServer {

    companion object {
        private val log: Logger = Logger.getLogger(JettyResourceServer::class.java.name)
    }

    private val mServer by lazy { EmbeddedServer(57008) }

    init {
        mServer.stopTimeout = 1000
    }

    @Synchronized
    fun startIfNotRunning() {
        if (!mServer.isStarted && !mServer.isStarting) {

            log.info("Starting JettyResourceServer")

            val context = b()
            context.Q("/")
            context.m["org.eclipse.jetty.servlet.Default.gzip"] = "false"

            mServer.setHandler(context)
            val videoResourceServlet = context.T()
            val holder = ServletHolder(Holder.Source.EMBEDDED)
            holder.z(VideoResourceServlet::class.java.name)
            videoResourceServlet.L(holder)

            try {
                mServer.start()
            } catch (ex: Exception) {
                log.severe("Couldn't start Jetty server: $ex")
                throw RuntimeException(ex)
            }

        }
    }

    @Synchronized
    fun stopIfRunning() {
        if (!mServer.isStopped && !mServer.isStopping) {

            log.info("Stopping JettyResourceServer")

            try {
                mServer.stop()
            } catch (ex: Exception) {
                log.severe("Couldn't stop Jetty server: $ex")
                throw RuntimeException(ex)
            }
        }
    }

    val serverState: String
        get() = mServer.state

}
