package unnamed;

public final class ConstantsHolder implements Constants {
}
