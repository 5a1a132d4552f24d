/*
 * Passes each accepted DbHelper on to the wrapped ListenerDispatcher; storage.getClass() makes a
 * null argument fail with NullPointerException first.
 */
package unnamed;

public final class ConsumerAdapter extends DbHelperConsumer
{
    public final ListenerDispatcher consumer;
    
    @Override
    public final void accept(final DbHelper storage) {
        storage.getClass();
        this.consumer.invoke2(storage);
    }
    
    public ConsumerAdapter(final ListenerDispatcher consumer) {
        this.consumer = consumer;
    }
}
