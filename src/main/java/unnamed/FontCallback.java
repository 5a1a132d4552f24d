// FontCallback from the first commit: its app part, the effect parameter list (readEffectParams, writeParamsToList:
// an effect's position, rotation, scale, transparency, offset and loop mode at parameters 32 to 40 of its ApiEffectState).
// Nothing in the tree calls them and EffectParams (with these eight values) is in no file, so they stay out of the build;
// everything else of the class is library code, in lib/FontCallback.txt.

package unnamed;

import com.sellavo.seqvence.audioprocess.ApiEffectState;

import java.util.ArrayList;
import java.util.List;

public abstract class FontCallback {

    /**
     * Lists shorter than 64 entries are left untouched. The indices must match readEffectParams,
     * and index 39 is never written.
     */
    public static void writeParamsToList(EffectParams params, ArrayList list) {
        if (list.size() < 64) return;

        list.set(32, params.x);
        list.set(33, params.y);
        list.set(34, params.rotation);
        list.set(35, params.scaleX);
        list.set(36, params.scaleY);
        list.set(37, params.transparency);
        list.set(38, params.offset);
        list.set(40, params.loopMode);
    }

    /**
     * Needs entries up to index 38. A shorter list returns default parameters. Entries 32 to 38
     * must be Numbers, or the cast throws. Index 40 is optional and defaults to 0.
     */
    public static EffectParams readEffectParams(ApiEffectState effect) {
        if (38 >= effect.params.size()) {
            return new EffectParams();
        }

        Number objX = (Number) effect.params.get(32);
        float x = objX.floatValue();

        Number objY = (Number) effect.params.get(33);
        float y = objY.floatValue();

        Number objRot = (Number) effect.params.get(34);
        float rotation = objRot.floatValue();

        Number objScaleX = (Number) effect.params.get(35);
        float scaleX = objScaleX.floatValue();

        Number objScaleY = (Number) effect.params.get(36);
        float scaleY = objScaleY.floatValue();

        Number objTransparency = (Number) effect.params.get(37);
        float transparency = objTransparency.floatValue();

        Number objOffset = (Number) effect.params.get(38);
        float offset = objOffset.floatValue();

        List<Float> params = effect.params;
        Float rawLoopMode = (Float) CollectionsUtil.getOrNull(40, params);
        float loopMode = (rawLoopMode != null) ? rawLoopMode.floatValue() : 0.0f;

        return new EffectParams(x, y, rotation, scaleX, scaleY, transparency, offset, loopMode);
    }
}
