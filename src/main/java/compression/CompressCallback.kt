package compression

import com.daldeLia.telegram.entity.PhotoData

/** Progress of an ImageCompressor run; called on the main thread. */
interface CompressCallback {
    fun onStart()
    fun onSuccess(photos: List<PhotoData>?)
    fun onError(error: Throwable)
}
