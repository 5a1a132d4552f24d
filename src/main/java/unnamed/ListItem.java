package unnamed;

/** A row of the fx chain list (KnobItemAdapter): the header, an effect, or the footer. */
public interface ListItem {
}
