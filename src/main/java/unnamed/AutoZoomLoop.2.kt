// The first commit's lines of AutoZoomLoop that wait: variant 2 runs a ViewportWatcher, and every
// pass refreshes a hint; neither ViewportWatcher nor the view model's hint (its owner, events and
// HideHint) is in any file.

            else -> LifecycleGate.whenActive(fragment.lifecycle, ViewportWatcher(fragment, 1))
            val hint = fragment.viewModel.hint
            // The hint is hidden and refreshed whenever another owner holds it, on every pass.
            if (hint.owner() != HintOwner.ME) {
                (hint.events as EventChannel).send(HideHint)
                hint.refresh()
            }
