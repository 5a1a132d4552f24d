/*
 * A callable whose result depends only on the kind byte fixed at construction; call ignores both
 * of its arguments.
 */
package unnamed;

import java.util.List;

public final class BoundFunction extends FunctionBase {
    public final byte kind;

    public BoundFunction(String str, byte b) {
        super(str);
        this.kind = b;
    }

    @Override
    public final JsValue call(DialogPickerBinding dialogPickerBinding, List list) {
        JsValue jsValue = this;
        // Kinds 1 and 2 return this object itself, kind 3 returns a new number zero, and kind 0 or
        // any other value returns undefined.
        switch (this.kind) {
            case 0:
                return JsValue.UNDEFINED;
            case 1:
            case 2:
                break;
            case 3:
                jsValue = new JsNumber(0.0d);
                break;
            default:
                return JsValue.UNDEFINED;
        }
        return jsValue;
    }
}
