package unnamed;

public interface SuspendFunction2 extends FunctionBase
{
    Object invoke(final Object first, final Object second);
}
