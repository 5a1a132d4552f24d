package unnamed

/** The sample browser's view model as the pickers use it. */
class SampleBrowserState : SampleBrowserViewModel()
