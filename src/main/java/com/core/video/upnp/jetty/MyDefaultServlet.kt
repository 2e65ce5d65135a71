package com.core.video.upnp.jetty

import java.util.Enumeration
import javax.servlet.ServletContext
import org.eclipse.jetty.http.MimeTypes
import org.eclipse.jetty.server.ResourceCache
import org.eclipse.jetty.servlet.DefaultServlet
import org.eclipse.jetty.util.log.Log
import org.eclipse.jetty.util.log.Logger

/**
 * Jetty's DefaultServlet with the settings its doGet reads open to subclasses (from the same init
 * parameters), so VideoResourceServlet can serve files its own way. No resource cache: the
 * segments change on disk while served.
 */
open class MyDefaultServlet : DefaultServlet() {
    protected var _pathInfoOnly = false
    protected var _gzip = false
    protected var _redirectWelcome = false
    protected var _etags = false
    protected val _cache: ResourceCache? = null
    protected val _mimeTypes = MimeTypes()
    protected lateinit var _servletContext: ServletContext

    override fun init() {
        super.init()
        _servletContext = servletContext
        _pathInfoOnly = getInitParameter("pathInfoOnly") == "true"
        _gzip = getInitParameter("gzip") == "true"
        _redirectWelcome = getInitParameter("redirectWelcome") == "true"
        _etags = getInitParameter("etags") == "true"
    }

    protected fun hasDefinedRange(ranges: Enumeration<String>?) = ranges != null && ranges.hasMoreElements()

    /** No welcome files: a directory goes to sendDirectory (listing off: 403). */
    protected fun getWelcomeFile(pathInContext: String): String? = null

    companion object {
        @JvmField val LOG: Logger = Log.getLogger(MyDefaultServlet::class.java)
    }
}
