/*
 * Enumerates the seven states a download can report; PENDING is DownloadItem's default.
 */
package net.galvivik.helper.common.service.downloads

enum class DownloadState { PENDING, PREPARATION, RUNNING, PAUSED, CONVERSION, FINISHED, ERROR }
