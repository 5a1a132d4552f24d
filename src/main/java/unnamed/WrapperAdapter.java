/*
 * Concrete ContextWrapperBase that passes its h17 argument straight to the superclass.
 */
package unnamed;

public final class WrapperAdapter extends ContextWrapperBase {

  public WrapperAdapter(h17 value) {
    super(value);
  }
}
