package unnamed;

/** Hears a pad's press and release, by the pad's index. */
public interface PadsListener {
    void onPadPressed(int index);

    void onPadReleased(int index);
}
