/*
 * Continuation for ArchiveExporter.export. On resume it stores the result, sets the sign bit of
 * label while keeping its low bits, and calls export again with itself.
 */
package unnamed;

public final class SuspendingCollector extends Continuation2
{ 
    public ArchiveExporter owner;
    public Object result;
    public int label;
    public final ArchiveExporter flow;

    public SuspendingCollector(final ArchiveExporter flow, final Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.export(this);
    }
}
