/*
 * Each helper awaits one permission-service call, then fires the callback; if that call throws,
 * the callback is skipped.
 */
package unnamed

internal object AudioSessionStopper {

    suspend fun stopOnCanRestore(
        vm: NotificationOptInViewModel,
        onAction: ActionCallback
    ) {
        vm.permissionService.canRestoreProject()
        onAction.onAction()
    }

    suspend fun stopOnSave(
        vm: NotificationOptInViewModel,
        onAction: ActionCallback
    ) {
        vm.permissionService.saveProjectSettings(true)
        onAction.onAction()
    }
}
