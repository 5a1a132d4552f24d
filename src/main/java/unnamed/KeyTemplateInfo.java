/*
 * Pairs a type url with an output prefix type, treats every prefix other than RAW as active, and
 * prints both values in a bracketed form.
 */
package unnamed;

public final class KeyTemplateInfo extends KeyStatus {
    public final String typeUrl;
    public final OutputPrefixType outputPrefixType;

    public KeyTemplateInfo(String typeUrl, OutputPrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
    }

    @Override
    public final boolean isActive() {
        OutputPrefixType outputPrefixType = this.outputPrefixType;
        OutputPrefixType rawPrefix = OutputPrefixType.RAW;
        // The test is by identity against RAW, so a null prefix type also counts as active.
        return outputPrefixType != rawPrefix;
    }

    @Override
    public final String toString() {
        String type = this.typeUrl;
        String prefix = this.outputPrefixType.value;
        return HashUtils.format("(typeUrl=", type, ", outputPrefixType=", prefix, ")");
    }

}
