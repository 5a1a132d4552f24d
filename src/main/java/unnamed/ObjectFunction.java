package unnamed;

/** A one-value callback (the picker's UI actions, UiActionHandler). */
public interface ObjectFunction extends ItemAction {
}
