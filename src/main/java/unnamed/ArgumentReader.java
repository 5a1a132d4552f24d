package unnamed;

public final class ArgumentReader implements ActionCallback {
    public final ToolbarFragment2 fragment;
    public final byte kind;

    public ArgumentReader(ToolbarFragment2 obj, byte kind) {
        this.kind = kind;
        this.fragment = obj;
    }

    @Override
    public final Object readIndex() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        switch(kind) {
            case 0:

                return this.fragment.requireArguments().getInt("module_id");
            case 1:

                this.fragment.getViewModel();
                EditHistory history = AppContainer.getInstance().history;
                history.undo();
                return unit;
            case 2:

                this.fragment.getViewModel();
                EditHistory history2 = AppContainer.getInstance().history;
                history2.redo();
                return unit;
            case 3:

                return this.fragment.requireArguments().getInt("trackIndex");
            default:
                return this.fragment.requireArguments().getInt("patternIndex");
        }

    }
}
