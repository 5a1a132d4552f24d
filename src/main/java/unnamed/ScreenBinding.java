package unnamed;

/**
 * The synth generator's view binding (RateDialogFragment, layout fragment_rate_dialog): its root,
 * the content frame, the title, the toolbar, the root layout and the toolbar's frame.
 */
public final class ScreenBinding {
    public final Object rootView;
    public final Object contentFrame;
    public final Object titleHolder;
    public final Object toolbar;
    public final Object root;
    public final Object toolbarFrame;
    public final byte kind;

    public ScreenBinding(Object rootView, Object contentFrame, Object titleHolder, Object toolbar, Object root, Object toolbarFrame, byte kind) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.titleHolder = titleHolder;
        this.toolbar = toolbar;
        this.root = root;
        this.toolbarFrame = toolbarFrame;
        this.kind = kind;
    }
}
