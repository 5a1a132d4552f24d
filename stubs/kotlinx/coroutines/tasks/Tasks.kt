// Stand-in for kotlinx-coroutines-play-services (Task.await), which needs Google Play services
// Tasks that cannot be had here; the Task stand-in is always complete.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T {
    val error = exception
    if (error != null) throw error
    return result
}
