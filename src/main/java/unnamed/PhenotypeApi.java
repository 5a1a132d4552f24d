/*
 * Builds one shared ApplicationContext named "Phenotype.API" when the class loads, from a key and
 * a client builder.
 */
package unnamed;

public abstract class PhenotypeApi {
    public static final ApplicationContext PHENOTYPE_API;

    static {
        ApiKey key = new ApiKey((byte) 0x19);
        ApiClientBuilder builder = new ApiClientBuilder((byte) 0x05);
        // Assigned once in the static block, so every reader gets the same instance.
        PHENOTYPE_API = new ApplicationContext(
            "Phenotype.API",
            builder,
            key);
    }
}
