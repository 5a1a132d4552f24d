/*
 * Returns a value chosen by a variant byte fixed at construction: an OptionType list, a
 * ListHandler over the shared ElementHandler, a model serializer, or Boolean.TRUE for variant 1
 * and any unlisted value.
 */
package unnamed;

public final class ServiceSupplier implements ActionCallback {
    public final byte variant;

    public ServiceSupplier(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                OptionType[] values = OptionType.values();
                values.getClass();
                return new OptionTypeList(values);
            case 2:
                StaticMarker marker = StaticMarker.INSTANCE;
                ElementHandler handler = ElementHandler.INSTANCE;
                return new ListHandler(handler);
            case 3:
                return SerializableModel.Companion.serializer();
            default:
                return Boolean.TRUE;
        }
    }
}
