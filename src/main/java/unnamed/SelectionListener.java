package unnamed;

/** Told which entry of a popup menu was tapped (onSelected), and when the popup closed (onRefresh). */
public interface SelectionListener {
    void onSelected(int id, String label);

    void onRefresh();
}
