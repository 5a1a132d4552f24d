/*
 * Wraps lockWithoutOwner as a two-argument suspend function reference, exposed through the shared
 * LOCK_WITHOUT_OWNER instance. invoke calls the lock with the continuation and passes the
 * suspension marker through.
 */
package unnamed;

public final class LockWithoutOwnerReference extends FunctionReferenceBase implements SuspendFunction2 {
   public static final LockWithoutOwnerReference LOCK_WITHOUT_OWNER = new LockWithoutOwnerReference(2, PopupLayout.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

   public LockWithoutOwnerReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object mutex, Object continuation) {
      Object result = ((MutexLock)mutex).lockWithoutOwner((Continuation)continuation);
      // A suspended call returns COROUTINE_SUSPENDED unchanged, and any other result is replaced
      // by Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
