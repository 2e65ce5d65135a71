/*
 * Answers GET requests by treating the request path as a local file path, following the flow of
 * Jetty's default servlet: find the resource (a .gz variant first when allowed), then reply with
 * 404, a redirect, a welcome file, a directory listing or the file data with range support.
 * getResource is overridden to return a servable local file or, failing that, to download a
 * segment from the URL M3U8Utils gives into the requested path. Whatever content or resource doGet
 * obtained is released in finally.
 */
package com.core.video.upnp.jetty

import com.core.video.cache.LocalProxyServer
import com.core.video.cache.hls.M3U8Utils
import com.drake.net.Net
import java.io.File
import java.io.FileNotFoundException
import java.util.Enumeration
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import org.eclipse.jetty.http.HttpContent
import org.eclipse.jetty.util.URIUtil
import org.eclipse.jetty.util.resource.FileResource
import org.eclipse.jetty.util.resource.Resource

/**
 * Servlet that serves local files and downloads HLS segments on demand.
 */
class VideoResourceServlet : MyDefaultServlet() {

    override fun doGet(request: HttpServletRequest, response: HttpServletResponse) {
        // Whichever of content and r ends up set is released in finally, and content wins when
        // both are set.
        var content: HttpContent? = null

        var r: Resource? = null

        try {
            // Find the resource and content
            var included =
                request.getAttribute("javax.servlet.include.request_uri") != null
            val servletPath: String?
            val pathInfo: String?
            var ifr: Enumeration<String>? = null
            // For an include the request's own paths belong to the outer request, so the include
            // attributes supply the target path, each falling back to the request's value;
            // includes never read Range.
            if (included) {
                servletPath = request.getAttribute("javax.servlet.include.servlet_path") as String?
                    ?: request.getServletPath()

                pathInfo = request.getAttribute("javax.servlet.include.path_info") as String?
                    ?: request.getPathInfo()
            } else {
                servletPath = if (_pathInfoOnly) "/" else request.getServletPath()
                pathInfo = request.getPathInfo()
                ifr = request.getHeaders("Range")
                // Range headers count only when hasDefinedRange accepts them; otherwise ifr is
                // null and the whole body is sent.
                if (!hasDefinedRange(ifr)) ifr = null
            }
            val pathInContext = URIUtil.addPaths(servletPath, pathInfo)
            val endsWithSlash = (pathInfo ?: request.getServletPath()).endsWith("/")

            // Is this a gzipped resource?
            var gzippedResponse = false


            // A precompressed variant is tried only for direct, non-range requests to paths
            // without a trailing slash, and only when _gzip is on.
            if (!included &&
                _gzip &&
                ifr == null &&
                !endsWithSlash
            ) {
                val pathInContextGz = "$pathInContext.gz"

                // Look for a gzip resource
                if (_cache == null) {
                    r = this.getResource(pathInContextGz)
                } else {
                    content =
                        _cache?.lookup(pathInContextGz)
                    if (content != null) r = content.getResource()
                }

                // Does a gzip resource exist?
                if (r != null && r.exists() && !r.isDirectory()) {
                    // Tell caches that response may vary by accept-encoding
                    response.setHeader(
                        "Vary",
                        "Accept-Encoding"
                    )

                    val acceptable: String? =
                        request.getHeader("Accept-Encoding")
                    // A found .gz file is kept only when Accept-Encoding mentions gzip; otherwise
                    // r is cleared and the plain path is looked up next, while the Vary header
                    // stays set.
                    if (acceptable != null && acceptable.contains("gzip")) {
                        gzippedResponse = true
                    } else r = null
                } else r = null
            }

            // find resource
            if (!gzippedResponse) {
                if (_cache == null) {
                    // Without a cache the query string is passed along as "path?query"; with a
                    // cache only the bare path is looked up.
                    val query =
                        request.getQueryString()
                    if (query != null) {
                        r = this.getResource("$pathInContext?$query")
                    } else {
                        r = this.getResource(pathInContext)
                    }
                } else {
                    content =
                        _cache?.lookup(pathInContext)
                    if (content != null) r = content.getResource()
                }
            }

            // Handle resource
            val finalR = r
            // r is null when getResource returned null, including after a failed download, or when
            // the cache had no entry for the path.
            if (null == finalR || !finalR.exists()) {
                if (included) {
                    // An include must fail when the resource is missing
                    throw FileNotFoundException("!" + pathInContext)
                } else {
                    response.sendError(404)
                }
            } else if (finalR.isDirectory()) {
                // A directory is listed or given its welcome file only when the path ends in "/";
                // the root "/" with the nullPathInfo attribute set goes to the add-slash redirect
                // instead.
                if (endsWithSlash && (pathInContext.length != 1 || request.getAttribute("org.eclipse.jetty.server.nullPathInfo") == null)
                ) {
                    val welcome =
                        getWelcomeFile(pathInContext)
                    if (welcome != null) {
                        MyDefaultServlet.LOG.debug("welcome={}", welcome)

                        // With _redirectWelcome the client is redirected to the welcome path under
                        // the context path, keeping a non-empty query; otherwise the file is
                        // served in place by include or forward.
                        if (_redirectWelcome) {
                            // Redirect to the index
                            response.setContentLength(0)

                            val q =
                                request.getQueryString()
                            if (q != null && q.isNotEmpty()) response.sendRedirect(
                                response.encodeRedirectUrl(
                                    URIUtil.addPaths(_servletContext.getContextPath(), welcome) + "?" + q
                                )
                            )
                            else response.sendRedirect(
                                response.encodeRedirectUrl(
                                    URIUtil.addPaths(_servletContext.getContextPath(), welcome)
                                )
                            )

                        } else {
                            // Serve welcome file
                            val dispatcher =
                                request.getRequestDispatcher(welcome)
                            if (dispatcher != null) {
                                if (included) dispatcher.include(request, response)
                                else {
                                    request.setAttribute(
                                        "org.eclipse.jetty.server.welcome",
                                        welcome
                                    )
                                    dispatcher.forward(request, response)
                                }
                            }
                        }
                    } else {
                        val mt =
                            _mimeTypes.getMimeByExtension(
                                finalR.toString()
                            )
                        // Without a welcome file the directory is listed, after the
                        // conditional-header check unless this is an include.
                        content = HttpContent.ResourceAsHttpContent(
                            finalR,
                            mt,
                            -1,
                            _etags
                        )

                        // Send the directory
                        if (included || passConditionalHeaders(request, response, finalR, content))
                            sendDirectory(
                                request,
                                response,
                                finalR,
                                pathInContext
                            )
                    }
                } else {
                    // Redirect to directory
                    val buf =
                        request.getRequestURL()
                    // Inserts the slash before any ";" path parameter, so /v;p=1 becomes /v/;p=1,
                    // then appends a non-empty query and redirects with an empty body.
                    synchronized(buf) {
                        val param = buf.lastIndexOf(";")
                        if (param < 0) buf.append('/')
                        else buf.insert(param, '/')
                        val q =
                            request.getQueryString()
                        if (q != null && q.isNotEmpty()) {
                            buf.append('?')
                            buf.append(q)
                        }
                        response.setContentLength(0)
                        response.sendRedirect(response.encodeRedirectUrl(buf.toString()))
                    }
                }
            } else {
                // Strip slash?
                if (endsWithSlash && pathInContext.length > 1
                ) {
                    // A file requested with a trailing slash is redirected to the path without it,
                    // so /v/seg1.ts/ goes to /v/seg1.ts under the context path, keeping any query.
                    val q =
                        request.getQueryString()
                    val redirect = pathInContext.substring(0, pathInContext.length - 1)

                    if (q == null || q.isEmpty()) response.sendRedirect(response.encodeRedirectUrl(URIUtil.addPaths(_servletContext.getContextPath(), redirect)))

                    else response.sendRedirect(response.encodeRedirectUrl(URIUtil.addPaths(_servletContext.getContextPath(), "$redirect?$q")))

                    return
                }

                // Conditional response?
                if (content == null) {
                    val mime =
                        _mimeTypes.getMimeByExtension(
                            finalR.toString()
                        )
                    content =
                        HttpContent.ResourceAsHttpContent(
                            finalR,
                            mime,
                            response.getBufferSize(),
                            _etags
                        )
                }

                // Data is sent only if passConditionalHeaders returns true; includes skip that
                // check.
                if (included || passConditionalHeaders(
                        request,
                        response,
                        finalR,
                        content
                    )
                ) {
                    if (gzippedResponse) {
                        response.setHeader(
                            "Content-Encoding",
                            "gzip"
                        )

                        // The type comes from the original path rather than the .gz one, so the
                        // client gets the real media type together with the gzip encoding.
                        val mimeType =
                            _servletContext.getMimeType(
                                pathInContext
                            )
                        if (mimeType != null) response.setContentType(mimeType)
                    }
                    sendData(
                        request,
                        response,
                        included,
                        finalR,
                        content,
                        ifr
                    )
                }
            }
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught; others, including the FileNotFoundException
            // for includes, propagate to the container. A 500 is sent only while the response is
            // uncommitted.
            MyDefaultServlet.LOG.warn("EXCEPTION ", e)
            if (!response.isCommitted()) response.sendError(
                500, (e as Exception).message
            )
        } finally {
            if (content != null) content.release()
            else r?.release()
        }
    }

    /**
     * Cuts any "&sign_hx" suffix, then returns an existing file that LocalProxyServer accepts,
     * canonicalised; otherwise a non-empty source URL from M3U8Utils is downloaded into the
     * requested path and returned if the file then exists. Any exception is logged and yields
     * null.
     */
    override fun getResource(pathInContext: String): Resource? {
        var uri = pathInContext
        // Drop the signature suffix before resolving the path
        if (uri.contains("&sign_hx")) {
            // Everything from the first "&sign_hx" on is dropped, e.g. /v/seg1.ts?t=1&sign_hx=9
            // becomes /v/seg1.ts?t=1.
            uri = uri.substring(0, uri.indexOf("&sign_hx"))
        }
        try {
            val file = File(uri)
            // Only the folders of the playlists the local proxy serves, as the proxy itself does.
            if (file.exists() && LocalProxyServer.instance.isServable(file)) {
                // Canonicalising resolves ".." and symbolic links before the resource URL is
                // built.
                val canonicalFile = file.canonicalFile
                return FileResource(Resource.toURL(canonicalFile))
            } else {
                // Reached when the file is missing or not servable; an empty url means nothing is
                // fetched and null is returned.
                val bean = M3U8Utils.getBean(uri)
                if (bean.url.isNotEmpty()) {
                    // Download the segment to the requested local path
                    val tsFile = Net.get(bean.url) {
                        addHeader("Referer", "https://doc.weixin.qq.com/")
                        setDownloadDir(uri)
                    }.execute<File>()

                    if (tsFile.exists()) {
                        val tsCanonicalFile = tsFile.canonicalFile
                        return FileResource(Resource.toURL(tsCanonicalFile))
                    }
                }
            }
        } catch (e: Exception) {
            // Null here makes doGet answer 404, or throw FileNotFoundException for an include.
            MyDefaultServlet.LOG.warn("Failed to resolve resource ", e)
        }
        return null
    }
}
