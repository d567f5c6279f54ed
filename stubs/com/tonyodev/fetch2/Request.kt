// Stand-in for the Fetch2 library (com.tonyodev.fetch2), which is not served: a download request
// of a url into a file.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {

    /** The same url and file give the same id, as in Fetch2. */
    val id: Int = (url.hashCode() * 31) + file.hashCode()

    /** A number of the caller's own, handed back in each [Download]. */
    var identifier: Long = 0L
}
