/*
 * Runs a single embedded Jetty server on port 57008 whose servlet context maps every path to
 * VideoResourceServlet. Start and stop are synchronized and first check the lifecycle state, so
 * repeated calls do nothing while the server is already up or already down, and the context is
 * rebuilt on each start. Start or stop failures are logged and rethrown as RuntimeException.
 */
package com.core.video.upnp.jetty

import java.util.logging.Logger
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.Holder
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder

class JettyResourceServer {

    companion object {
        private val log: Logger = Logger.getLogger(JettyResourceServer::class.java.name)
    }

    /**
     * The init block reads this lazy value, so the server is created together with this object.
     */
    private val mServer by lazy { Server(57008) }

    init {
        mServer.gracefulShutdown = 1000
    }

    @Synchronized
    fun startIfNotRunning() {
        if (!mServer.isStarted && !mServer.isStarting) {

            log.info("Starting JettyResourceServer")

            val context = ServletContextHandler()
            context.contextPath = "/"
            // Sets the default-servlet gzip init parameter to false for this context.
            context.setInitParameter("org.eclipse.jetty.servlet.Default.gzip", "false")

            mServer.setHandler(context)
            val videoResourceServlet = context.servletHandler
            val holder = ServletHolder(Holder.Source.EMBEDDED)
            holder.className = VideoResourceServlet::class.java.name
            videoResourceServlet.addServletWithMapping(holder, "/*")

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
