package unnamed;

/** What an editor renderer (CanvasRenderer) draws from: a frame's state or one part of it. */
public interface RenderItem {
}
