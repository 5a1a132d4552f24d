package unnamed;

/** Told when the notes view gets a new size. */
public interface SizeChangeListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
