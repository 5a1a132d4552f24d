/*
 * Drives an ExpansionDownloader by mode: 0 waits for the pending job, then collects conflated
 * store changes; other modes return a TerminalState as it is, or prepare and download, wrapping a
 * prepare failure as ErrorResult(-1, th).
 */
package unnamed

import kotlinx.coroutines.flow.conflate

class SampleBankFlowCollector(val controller: ExpansionDownloader, val mode: Byte) {

    suspend fun run(): Any? {
        if (mode.toInt() == 0) {
            (controller.requestBuilder.payload as PendingJob).join()
            controller.store().changes().conflate().collect(StartupPaywallEmitter(controller, 2))
        }
        if (mode.toInt() != 0) {
            if (controller.stateHolder.state is TerminalState) {

                return controller.stateHolder.state
            }
            try {
                controller.prepare()
            } catch (th: Throwable) {
                return ErrorResult(-1, th)
            }
            return controller.download(false)
        }
        return Unit
    }
}
