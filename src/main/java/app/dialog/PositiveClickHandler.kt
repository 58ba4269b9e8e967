package app.dialog

/**
 * 1) If the host's dialog state is not showing, suspend on the host first.
 * 2) Set the event's flag in the dialog state.
 * 3) Log the positive click event.
 */
suspend fun positiveClickHandler(host: DialogHost, event: UiEvent) {
    if (!host.state.isShowing) {
        host.waitForDismiss()
    }
    // Set only after any suspension above returns, never while the wait is pending.
    host.state.setFlag(event.flag, true)
    host.context.dialogManager.logEvent("notif_dialog_positive")
}
