package unnamed;

/** Who a MatrixView reports its cells to: the launcher model that acts on them. */
public interface MatrixListener {
    LauncherViewModel getController();
}
