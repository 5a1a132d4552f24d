/*
 * Collects fragment detach operations into one transaction and later commits that transaction in a
 * single step. detach creates the transaction lazily on its first use. It appends a detach
 * operation, and if the detached fragment is the one held in the fragment field, it clears that
 * field. commit sends the pending transaction to its manager, guarded by a re-entry flag, and then
 * drops it so the next detach starts a new transaction.
 */
package unnamed;

import com.sellavo.seqvence.editors.activities.ActivityFxGlobal;

public final class DetachCommitter extends FragmentCommitterBase {
    public final ActivityFxGlobal activity;
    public final FragmentManager fragmentManager;
    /**
     * Stays null until the first detach and becomes null again after commit, so detaches made
     * between two commits share one transaction.
     */
    public FragmentTransaction transaction = null;
    public Fragment2 fragment = null;
    public boolean committing;

    public DetachCommitter(ActivityFxGlobal activity, FragmentManager fragmentManager) {
        super();
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void detach(Fragment2 fragment) {
        FragmentTransaction fragmentTransaction = this.transaction;
        if (fragmentTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            // Calling getClass here throws NullPointerException if no manager was supplied, before
            // any transaction is built.
            fragmentManager.getClass();
            fragmentTransaction = new FragmentTransaction(fragmentManager);
            this.transaction = fragmentTransaction;
        }
        FragmentManager fragmentManager2 = fragment.fragmentManager;
        // A fragment with no manager, or with the same manager as the transaction, is accepted. A
        // fragment bound to any other manager is rejected through the throw helper below.
        if (fragmentManager2 == null || fragmentManager2 == fragmentTransaction.manager) {
            fragmentTransaction.addOp(new FragmentOp(6, fragment));
            if (fragment == this.fragment) {
                this.fragment = null;
                return;
            }
            return;
        }
        TaggedDispatcher.throwFragmentAlreadyAttached(fragment, "Cannot detach Fragment attached to a different FragmentManager. Fragment ");
    }

    @Override
    public final void commit() {
        FragmentTransaction fragmentTransaction = this.transaction;
        if (fragmentTransaction != null) {
            // A nested commit made while one is already running skips the manager call but still
            // clears the transaction below.
            if (!this.committing) {
                try {
                    this.committing = true;
                    if (fragmentTransaction.isAddingToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.manager.commitTransaction(fragmentTransaction, true);
                } finally {
                    this.committing = false;
                }
            }
            this.transaction = null;
        }
    }
}
