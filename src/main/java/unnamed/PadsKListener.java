package unnamed;

/** The keyboard pads' owner (ViewKeyboardSetPads), which gives ViewPadsK its notes. */
public interface PadsKListener {
}
