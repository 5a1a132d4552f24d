package unnamed;

/** An edit tool of the piano roll's tool band (ToolState.activeTool). */
public interface EditTool {
}
