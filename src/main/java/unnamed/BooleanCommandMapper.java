/*
 * Function that ignores its input and returns a new xf7 wrapping an rg7 built from the gateway and
 * store, setting the command's t flag to true after building it on each call.
 */
package unnamed;

import java.util.function.Function;

public final class BooleanCommandMapper implements Function {

    public final bb7 gateway;
    public final wf7 store;
    public final BooleanCommand command;

    public BooleanCommandMapper(bb7 gateway,
                                wf7 store, BooleanCommand booleanCommand) {
        this.gateway = gateway;
        this.store = store;
        this.command = booleanCommand;
    }

    @Override
    public final Object apply(Object input) {
        xf7 result = new xf7(new rg7(gateway, store));
        command.t = true;
        return result;
    }
}
