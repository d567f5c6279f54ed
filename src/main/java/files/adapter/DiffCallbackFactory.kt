/*
 * A function object that pairs an old and a new item list into a DownloadDiffCallback.
 */
package files.adapter

object DiffCallbackFactory : (List<Any>, List<Any>) -> DownloadDiffCallback {
    override fun invoke(
        oldList: List<Any>,
        newList: List<Any>
    ): DownloadDiffCallback {
        return DownloadDiffCallback(
            old = oldList,
            new = newList
        )
    }
}
