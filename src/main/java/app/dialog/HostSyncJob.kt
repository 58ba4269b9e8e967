/*
 * Loads the host's key through its owner's loader, passing the owner's animationRes and null.
 */
package app.dialog

class HostSyncJob(
    private val host: Host
) {
    operator suspend fun invoke() {
        val result = host.owner.loader.load(
            host.owner,
            host.key,
            host.owner.settings.animationRes,
            null
        )
        // When load returns null, onSynced is not called.
        if (result != null) {
            host.owner.listener.onSynced()
        }
    }
}
