package unnamed;

/** String concatenation onto a builder: the builder's text followed by the parts. */
public final class BuilderConcat {
    private BuilderConcat() {
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
