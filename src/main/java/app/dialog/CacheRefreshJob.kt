/*
 * Calls refresh(3) on the holder's current host state on Dispatchers.IO, suspending the caller
 * until it returns.
 */
package app.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefreshJob(
    private val holder: HostHolder
) {
    operator suspend fun invoke() {
        withContext(Dispatchers.IO) {
            holder.host.state.current().refresh(3)
        }
    }
}
