package unnamed;

/** The tool band holds no range. */
public final class SelectionTool implements SelectionItem {
    public static final SelectionTool INSTANCE = new SelectionTool();

    private SelectionTool() {
    }
}
