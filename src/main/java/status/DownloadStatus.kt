package status

/**
 * The subscription status: ACTIVE while subscribed.
 */
enum class DownloadStatus {
    ACTIVE,
    INACTIVE,
}
