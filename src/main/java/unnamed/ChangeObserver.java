package unnamed;

/**
 * Observer of an {@link Observable}: told of each change with its code and an optional argument.
 */
public interface ChangeObserver {
    void onModelChanged(Observable observable, int changeType, Object arg);
}
