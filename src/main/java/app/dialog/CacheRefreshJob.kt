package app.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefreshJob(
    scope: HostHolder
) {
    private val s = scope
    operator suspend fun invoke() {
        // The refresh runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            s.host.state.current().refresh(3)
        }
    }
}
