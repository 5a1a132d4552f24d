/*
 * Hands stored work entries to a list of schedulers. It reads a capped candidate list and an
 * uncapped one from the DAO and stamps each capped entry with the current time. It then gives the
 * capped batch to schedulers that report limited slots, and the uncapped batch to all the others.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SchedulerHelper {
    public static final String tag = ChordLogger.truncateTag("Schedulers");

    public static void notifySchedulers(WorkConfiguration configuration, WorkDatabase database, List list) {
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        SynthPresetBinding dao = database.x();
        database.c();
        ArrayList eligible;
        ArrayList allEligible;
        try {
            eligible = dao.getScheduleCandidates(configuration.maxSchedulerLimit);
            allEligible = dao.getUnlimitedCandidates();
            if (eligible.size() > 0) {
                // Reading the time once before the loop gives every entry in this batch the same
                // scheduled time.
                long currentTimeMillis = System.currentTimeMillis();
                Iterator it = eligible.iterator();
                while (it.hasNext()) {
                    dao.markScheduled(currentTimeMillis, ((WorkSpecEntry) it.next()).id);
                }
            }
            database.q();
        } finally {
            database.n();
        }
        // Scheduling happens after the try/finally, so schedulers get entries only once the
        // marking step has finished without throwing.
        if (eligible.size() > 0) {
            WorkSpecEntry[] entries = (WorkSpecEntry[]) eligible.toArray(new WorkSpecEntry[eligible.size()]);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                WorkScheduler scheduler = (WorkScheduler) it2.next();
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(entries);
                }
            }
        }
        if (allEligible.size() > 0) {
            WorkSpecEntry[] entries2 = (WorkSpecEntry[]) allEligible.toArray(new WorkSpecEntry[allEligible.size()]);
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                WorkScheduler scheduler2 = (WorkScheduler) it3.next();
                if (!scheduler2.hasLimitedSchedulingSlots()) {
                    scheduler2.schedule(entries2);
                }
            }
        }
    }
}
