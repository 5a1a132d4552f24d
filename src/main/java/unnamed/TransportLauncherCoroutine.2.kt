// Kind 0 of TransportLauncherCoroutine (TransportStateHandler's song recording outcome), out of the
// build until FragmentArrangerSheet1 is written; it goes back into the class with `0 -> showArrangerSheet()`
// in launch(). `N0(fm, tag)` = show(fm, tag); `launcher.T()` = the fragment's FragmentManager.

    suspend fun showArrangerSheet() {
        // If the coroutine is cancelled during this 500 ms wait, the sheet is never shown.
        delay(500.milliseconds)
        FragmentArrangerSheet1().N0(launcher.T(), "FragmentArrangerSheet1")
    }

