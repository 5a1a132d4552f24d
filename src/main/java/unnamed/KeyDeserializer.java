/*
 * Contract that turns raw bytes into a key object and reports the class of key it produces.
 */
package unnamed;

public interface KeyDeserializer {
    Object deserialize(byte[] bytes);

    Class getKeyClass();
}
