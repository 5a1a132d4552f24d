package unnamed;

public interface Continuation<T> {
    CoroutineContextHolder getContext();

    void resumeWith(Object value);
}
