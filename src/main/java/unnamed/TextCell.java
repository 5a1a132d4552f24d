package unnamed;

/** A launcher cell that shows a text. */
public final class TextCell implements CellBase {
    public final String text;

    public TextCell(String text) {
        this.text = text;
    }
}
