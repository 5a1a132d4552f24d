package unnamed;

public interface Constants {
    public static final e8 SHARED = new e8();
}
