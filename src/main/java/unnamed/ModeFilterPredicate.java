package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class ModeFilterPredicate
        implements Predicate {
    public final byte mode;

    public ModeFilterPredicate(byte b) {
        this.mode = b;
    }

    // Mode 0 tests an Integer for being non-zero, any other mode tests a File for existence.
    @Override
    public final boolean test(Object object) {
        switch (this.mode) {
            default: {
                File file = (File) object;
                return file.exists();
            }
            case 0:
        }
        Integer n = (Integer) object;
        return n != 0;
    }
}
