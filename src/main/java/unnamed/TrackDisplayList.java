package unnamed;

import java.util.List;

/** The display info of every editor (notes first, then automation lanes) of a combinator pattern. */
public final class TrackDisplayList implements ResultState {
    public final List<PatternDisplayInfo> infos;

    public TrackDisplayList(List<PatternDisplayInfo> infos) {
        this.infos = infos;
    }
}
