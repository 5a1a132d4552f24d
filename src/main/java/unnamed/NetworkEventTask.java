/*
 * Defers one metrics report: run passes the stored platform network event, together with the
 * owner's recorder, to MetricsReporter.report.
 */
package unnamed;

import android.media.metrics.NetworkEvent;

public final class NetworkEventTask implements Runnable {
    public final MetricsOwner owner;
    public final NetworkEvent event;

    public NetworkEventTask(MetricsOwner metricsOwner, NetworkEvent networkEvent) {
        this.owner = metricsOwner;
        this.event = networkEvent;
    }

    @Override
    public final void run() {
        NetworkEvent networkEvent = this.event;
        MetricsReporter.report(owner.recorder, networkEvent);
    }
}
