/*
 * Turns a knob's double value into a String; the knob is passed too.
 */
package unnamed;

public interface ValueFormatter {

  String formatValue(AbstractKnobView knob, double value);

}
