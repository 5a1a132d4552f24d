package unnamed;

/**
 * The two signature encodings: IEEE P1363 and DER.
 */
public enum SignatureFormat {
    IEEE_P1363,
    DER;
}
