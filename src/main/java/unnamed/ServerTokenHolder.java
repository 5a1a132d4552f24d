/*
 * Defines a string flag named "__phenotype_server_token" with an empty default. The static
 * initializer builds it from a shared FlagFactory, and getServerToken returns the flag's current
 * value.
 */
package unnamed;

public abstract class ServerTokenHolder {
  public static final FlagAdapter serverTokenAdapter;
  public static final StringFlag serverTokenHolder;
  public static volatile String cachedServerToken = null;

  public static String getServerToken() {
    // Casts the flag's value to String.
    return (String) serverTokenHolder.get();
  }

  static {
    ResultMapper callback = ResultMapper.PACKAGE_NAME_MAPPER;
    int defaultInt = PhenotypeConstants.DEFAULT_INT;
    FlagOptions options = FlagOptions.DEFAULT;
    FlagConfig serverTokens = new FlagConfig(callback, true, options);
    FlagFactory factory = new FlagFactory();
    factory.config = serverTokens;
    serverTokenAdapter = new FlagAdapter(factory, (byte) 27);
    // The adapter and the string flag share one factory and therefore one FlagConfig.
    serverTokenHolder = new StringFlag("__phenotype_server_token", factory, "");
  }
}
