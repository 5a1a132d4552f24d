package unnamed;

import java.util.ArrayList;

/** The automation lane for one frame: its points (RecordEntry), the parameter and the lane's length in ticks. */
public final class RenderState implements RenderItem {
    public ArrayList points = new ArrayList();
    public int parameter;
    public int length;
}
