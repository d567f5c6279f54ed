package net.galvivik.helper.lib.convert

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.files.SelectionSource
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes an audio file beside each video of "input_paths", taken from the video's audio track.
 * The platform has no MP3 encoder, so the audio track is copied as it is into an .m4a (MPEG-4)
 * container. A video without an audio track (or with one MPEG-4 cannot hold) is skipped.
 */
class ConvertWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val paths = inputData.getStringArray(KEY_INPUT_PATHS) ?: return Result.failure()
        val outputs = mutableListOf<String>()
        paths.forEachIndexed { index, path ->
            setProgress(progressData(index, paths.size))
            withContext(Dispatchers.IO) { extractAudio(File(path)) }?.let { outputs.add(it.path) }
        }
        setProgress(progressData(paths.size, paths.size))
        if (outputs.isNotEmpty()) {
            MediaScannerConnection.scanFile(applicationContext, outputs.toTypedArray(), null, null)
        }
        SelectionSource.refresh()
        return Result.success(workDataOf(KEY_OUTPUT_PATHS to outputs.toTypedArray()))
    }

    private fun progressData(current: Int, total: Int) = workDataOf(
        KEY_PROGRESS_CURRENT to current,
        KEY_PROGRESS_TOTAL to total
    )

    /**
     * Returns the written file, or null when the input has no usable audio track.
     */
    private fun extractAudio(input: File): File? {
        if (!input.isFile) return null
        val extractor = MediaExtractor()
        var output: File? = null
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(input.path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)
                    ?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)

            val target = outputFile(input)
            output = target
            val mediaMuxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mediaMuxer
            val outTrack = mediaMuxer.addTrack(format)
            mediaMuxer.start()

            val bufferSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE).coerceAtLeast(DEFAULT_BUFFER_SIZE)
            } else {
                DEFAULT_BUFFER_SIZE
            }
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            var samples = 0
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                    MediaCodec.BUFFER_FLAG_KEY_FRAME
                } else {
                    0
                }
                info.set(0, size, extractor.sampleTime, flags)
                mediaMuxer.writeSampleData(outTrack, buffer, info)
                samples++
                extractor.advance()
            }
            if (samples == 0) {
                throw IllegalStateException("no audio samples in ${input.path}")
            }
            mediaMuxer.stop()
            return target
        } catch (e: Exception) {
            runCatching { muxer?.release() }
            muxer = null
            output?.delete()
            return null
        } finally {
            runCatching { muxer?.release() }
            extractor.release()
        }
    }

    /**
     * "a.mp4" gives "a.m4a" in the same folder; "a (1).m4a" and so on when that exists.
     */
    private fun outputFile(input: File): File {
        val folder = input.absoluteFile.parentFile ?: File(".")
        var candidate = File(folder, "${input.nameWithoutExtension}.$OUTPUT_EXTENSION")
        var counter = 1
        while (candidate.exists()) {
            candidate = File(folder, "${input.nameWithoutExtension} ($counter).$OUTPUT_EXTENSION")
            counter++
        }
        return candidate
    }

    companion object {
        const val UNIQUE_WORK_NAME = "convert_unique_work"
        const val KEY_INPUT_PATHS = "input_paths"
        const val KEY_OUTPUT_PATHS = "output_paths"
        const val KEY_PROGRESS_CURRENT = "progress_current"
        const val KEY_PROGRESS_TOTAL = "progress_total"
        private const val OUTPUT_EXTENSION = "m4a"
        private const val DEFAULT_BUFFER_SIZE = 1024 * 1024
    }
}
