package unnamed;

/** Told which item of a list the user picked. */
public interface ItemCallback {
    void onItem(Object item);
}
