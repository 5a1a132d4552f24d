/*
 * supports tells whether a class is handled, and resolve returns that class's RawMessageInfo2.
 */
package unnamed;

public interface TypeResolver {
  boolean supports(Class<?> clz);

  RawMessageInfo2 resolve(Class<?> clz);
}
