package unnamed;

/** The tool band's active edit tool; null while none is picked. */
public final class ToolState {
    public static EditTool activeTool;

    private ToolState() {
    }
}
