package unnamed;

import kotlin.Lazy;

/**
 * The store and extras producers of a view-model lazy, on its lazy owner, as an ActionCallback:
 * ViewModelFactory's, whose kinds it takes (an even kind gives the owner's ViewModelStore, an odd
 * kind its default creation extras).
 */
public final class ViewModelFactoryLambda implements ActionCallback {
    public final ViewModelFactory factory;

    public ViewModelFactoryLambda(Lazy owner, byte kind) {
        this.factory = new ViewModelFactory(owner, kind);
    }

    @Override
    public Object call() {
        return factory.invoke();
    }
}
