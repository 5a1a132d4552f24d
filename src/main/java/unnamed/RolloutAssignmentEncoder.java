/*
 * Stateless encoder shared through INSTANCE that emits two named fields, rolloutId and variantId,
 * for each object it receives. It casts the first argument to li and passes that object's a and b
 * values, each paired with its field descriptor, to the a method of the second argument.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements h92 {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    public static final fs0 rolloutIdField = fs0.a("rolloutId");

    public static final fs0 variantIdField = fs0.a("variantId");

    @Override
    public final void a(Object o, Object o1) throws IOException {
        // An argument of any other type fails here with a ClassCastException before anything is
        // written.
        k80 rolloutAssignment = (k80) o;
        i92 encoderContext = (i92) o1;
        encoderContext.a(rolloutIdField, ((li) rolloutAssignment).a);
        encoderContext.a(variantIdField, ((li) rolloutAssignment).b);
    }
}
