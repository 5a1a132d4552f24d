/*
 * Runs one of three navigation steps on a SampleBrowserViewModel chosen by mode: 0 shows the
 * library root, 1 moves up one folder, and any other value rebuilds the folder from
 * SampleLibraries.
 */
package unnamed

class JobParentDetacher(val controller: SampleBrowserViewModel, val mode: Byte) {
    suspend fun detach() {
            if (mode.toInt() == 0) {
                controller.showLibraryRoot()
            }
            if (mode.toInt() == 1) {
                // At the root, where there is no parent, mode 1 leaves both the folder and the
                // breadcrumbs unchanged.
                if (controller.currentFolder?.getParent() != null) {
                    controller.currentFolder = controller.currentFolder?.getParent()
                    controller.updateBreadcrumbs()
                }
            }
            if (mode.toInt() != 0 && mode.toInt() != 1) {
                val categoryLabels: Map<*, *> = SampleLibraries.CATEGORY_LABELS
                controller.currentFolder = SampleLibraries.createLibrary(controller.libraryContext)
                controller.updateBreadcrumbs()
            }
    }
}
