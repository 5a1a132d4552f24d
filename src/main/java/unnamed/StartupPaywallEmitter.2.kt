// Out of the build (pending.txt): kinds 2, 3, 4, 6 and 7 of StartupPaywallEmitter's emit, kept verbatim
// from the first commit. They wait for classes of other areas that are not in the build:
// - kind 2: SampleBankFlowCollector (the expansion store's sample banks) refreshes an
//   ExpansionDownloader on each change of the store;
// - kind 3: a ScopedEmitter runs DispatchLambda kind 27 in its context;
// - kind 4: a ResultFragment (BaseFragment) closes with RESULT_OK once the flow says true;
// - kind 6: a StatusModel takes each StatusUpdate;
// - kind 7: BlinkingIndexes takes each SessionState and updates (session, source, UpdateReason).
// Kinds 0 (the startup paywall) and 5 (the paywall's prices) are in StartupPaywallEmitter.kt;
// kind 1 (DataStore's) is in lib/StartupPaywallEmitter.txt.

            2.toByte() -> {
                val downloader = t as ExpansionDownloader
                var result = unit
                // Refreshes only when the state flow is not final; otherwise it returns Unit.
                if (downloader.stateFlow.current() !is FinalState) {
                    val o2 = downloader.refresh(true, c1)
                    if (o2 == suspended) {
                        result = o2
                    }
                }
                return result
            }
            3.toByte() -> {
                val emitter = t as ScopedEmitter
                var o2 = Coroutines.run(emitter.context, DispatchLambda(emitter, o, null, 27), c1)
                if (o2 != suspended) {
                    o2 = unit
                }
                return if (o2 == suspended) o2 else unit
            }
            4.toByte() -> {
                if (o as Boolean) {
                    val fragment: BaseFragment = t as ResultFragment
                    // -1 is Activity.RESULT_OK.
                    fragment.hostActivity().setResult(-1)
                    fragment.hostActivity().finish()
                }
                return unit
            }
            6.toByte() -> {
                val status = o as StatusUpdate?
                (t as StatusModel).status.set(status)
                return unit
            }
            else -> {
                val session = o as SessionState
                val indexes = t as BlinkingIndexes
                indexes.session = session
                // A pending reset runs once, after the session is stored, so reset sees the new
                // session.
                if (indexes.pendingReset) {
                    indexes.pendingReset = false
                    indexes.reset()
                }
                val o2 = indexes.update(session.source.id, UpdateReason.GENERAL, c1)
                return if (o2 == suspended) o2 else unit
            }
