package unnamed;

/**
 * The descriptor name and the element indexes 0..7 define the stored format. Changing a name or
 * the order breaks reading data already written.
 */
public final class PersistModelSerializer implements je1 {
    public static final PersistModelSerializer INSTANCE = new PersistModelSerializer();
    private static final mu2 descriptor;

    static {
        yc2 builder = new yc2("com.sellavo.seqvence.data.project.persist_model.EngineNameFile6", INSTANCE, 8);
        // The true flag marks each element optional, so any of them may be absent when decoding.
        builder.l("moduleId", true);
        builder.l("base", true);
        builder.l("defined", true);
        builder.l("current", true);
        builder.l("colorIndex", true);
        builder.l("colorVariant", true);
        builder.l("startNote", true);
        builder.l("currPresetPath", true);
        descriptor = builder;
    }

    @Override
    public final Object b(qc0 decoder) {
        mu2 desc = descriptor;
        f10 input = decoder.t(desc);
        boolean readMore = true;
        // Bit i is set when element i was read; reading moduleId and startNote gives 1 | 64 = 65.
        int seen = 0;
        Integer moduleId = null;
        String base = null;
        Boolean defined = null;
        String current = null;
        Integer colorIndex = null;
        Integer colorVariant = null;
        Integer startNote = null;
        String currPresetPath = null;
        while (readMore) {
            int index = input.f(desc);
            switch (index) {
                // -1 means no elements remain.
                case -1:
                    readMore = false;
                    break;
                case 0:
                    // The previous value is passed in, so a repeated element is decoded against
                    // what was already read.
                    moduleId = (Integer) input.x(desc, 0, sn1.a, moduleId);
                    seen |= 1;
                    break;
                case 1:
                    base = (String) input.x(desc, 1, m43.a, base);
                    seen |= 2;
                    break;
                case 2:
                    defined = (Boolean) input.x(desc, 2, mo.a, defined);
                    seen |= 4;
                    break;
                case 3:
                    current = (String) input.x(desc, 3, m43.a, current);
                    seen |= 8;
                    break;
                case 4:
                    colorIndex = (Integer) input.x(desc, 4, sn1.a, colorIndex);
                    seen |= 16;
                    break;
                case 5:
                    colorVariant = (Integer) input.x(desc, 5, sn1.a, colorVariant);
                    seen |= 32;
                    break;
                case 6:
                    startNote = (Integer) input.x(desc, 6, sn1.a, startNote);
                    seen |= 64;
                    break;
                case 7:
                    currPresetPath = (String) input.x(desc, 7, m43.a, currPresetPath);
                    seen |= 128;
                    break;
                // An index outside 0..7 is reported through sr2.d and yields null rather than a
                // model.
                default:
                    sr2.d(index);
                    return null;
            }
        }

        // The structure is closed before the model is built.
        input.n(desc);
        PersistModel model = new PersistModel();
        // An element absent from the input becomes null, the same as an omitted field.
        if ((seen & 1) == 0) {
            model.moduleId = null;
        } else {
            model.moduleId = moduleId;
        }

        if ((seen & 2) == 0) {
            model.base = null;
        } else {
            model.base = base;
        }

        if ((seen & 4) == 0) {
            model.defined = null;
        } else {
            model.defined = defined;
        }

        if ((seen & 8) == 0) {
            model.current = null;
        } else {
            model.current = current;
        }

        if ((seen & 16) == 0) {
            model.colorIndex = null;
        } else {
            model.colorIndex = colorIndex;
        }

        if ((seen & 32) == 0) {
            model.colorVariant = null;
        } else {
            model.colorVariant = colorVariant;
        }

        if ((seen & 64) == 0) {
            model.startNote = null;
        } else {
            model.startNote = startNote;
        }

        if ((seen & 128) == 0) {
            model.currPresetPath = null;
        } else {
            model.currPresetPath = currPresetPath;
        }

        return model;
    }

    @Override
    public final void a(g43 encoder, Object value) {
        PersistModel model = (PersistModel) value;
        mu2 desc = descriptor;
        g43 output = encoder.a(desc);
        // When x(desc) is true every element is written, nulls included; otherwise null fields are
        // omitted and decode back to null.
        if (output.x(desc) || model.moduleId != null) {
            output.q(desc, 0, sn1.a, model.moduleId);
        }

        if (output.x(desc) || model.base != null) {
            output.q(desc, 1, m43.a, model.base);
        }

        if (output.x(desc) || model.defined != null) {
            output.q(desc, 2, mo.a, model.defined);
        }

        if (output.x(desc) || model.current != null) {
            output.q(desc, 3, m43.a, model.current);
        }

        if (output.x(desc) || model.colorIndex != null) {
            output.q(desc, 4, sn1.a, model.colorIndex);
        }

        if (output.x(desc) || model.colorVariant != null) {
            output.q(desc, 5, sn1.a, model.colorVariant);
        }

        if (output.x(desc) || model.startNote != null) {
            output.q(desc, 6, sn1.a, model.startNote);
        }

        if (output.x(desc) || model.currPresetPath != null) {
            output.q(desc, 7, m43.a, model.currPresetPath);
        }

        output.w(desc);
    }

    @Override
    public final ar1[] c() {
        // The order must match element indexes 0..7: Integer, String, Boolean, String, Integer,
        // Integer, Integer, String.
        return new ar1[]{ff6.e(sn1.a), ff6.e(m43.a), ff6.e(mo.a), ff6.e(m43.a), ff6.e(sn1.a), ff6.e(sn1.a), ff6.e(sn1.a), ff6.e(m43.a)};
    }

    @Override
    public final mu2 d() {
        return descriptor;
    }
}
