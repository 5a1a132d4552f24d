/*
 * Reads effect states and sampler groups from their JSON form. loadEffectState builds an
 * ApiEffectState from required integer keys and a params array, returning null if any key is
 * missing or mistyped. loadGroups refills the caller's list with one ApiSamplerGroup per array
 * element, and leaves it empty if any element fails to parse.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an effect state and sampler groups from their JSON form (presets, sampler states). Moved
 * out of PopupLayout (parseEffectState, parseSamplerGroups), which stays out of the build.
 */
public final class EffectStateJson {
    /**
     * 解析效果器状态
     */
    public static ApiEffectState loadEffectState(JSONObject jsonObject) {
        ApiEffectState state = new ApiEffectState();

        try {
            // The version is read only so that a missing or non-integer version fails the parse;
            // its value is not kept.
            jsonObject.getInt("version");
            state.id = jsonObject.getInt("id");
            state.type = jsonObject.getInt("type");
            state.hint = jsonObject.getInt("hint");
            state.enabled = jsonObject.getInt("enabled");

            JSONArray paramsArray = jsonObject.getJSONArray("params");
            for (int i = 0; i < paramsArray.length(); i++) {
                // Each param is read as a double and narrowed to float, so 0.1 is stored as 0.1F.
                state.params.add((float) paramsArray.getDouble(i));
            }
            return state;

        } catch (JSONException e) {
            e.printStackTrace();
            // A failure part way through discards the partly filled state, so callers must handle
            // null.
            return null;
        }
    }

    /**
     * 解析采样器组数据
     *
     * @param jsonArray JSON数组格式的采样器组数据
     * @param samplerGroups 存储解析结果的列表
     */
    public static void loadGroups(JSONArray jsonArray, List<ApiSamplerGroup> samplerGroups) {
        // Clearing first keeps earlier contents from mixing with the new groups.
        samplerGroups.clear();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject groupJson = jsonArray.getJSONObject(i);

                // 解析SFZ参数
                JSONObject sfzParamsJson = groupJson.getJSONObject("sfzParams");
                JSONArray regionsArray = groupJson.getJSONArray("regions");

                // 构建采样器组对象
                ApiSamplerGroup samplerGroup = new ApiSamplerGroup();
                // The group's own sfzParams object is filled in place rather than replaced.
                ApiSfzParams.loadFromJSON(sfzParamsJson, samplerGroup.sfzParams);

                // 解析区域索引列表
                for (int j = 0; j < regionsArray.length(); j++) {
                    int regionIndex = regionsArray.getInt(j);
                    samplerGroup.regions.add(regionIndex);
                }

                samplerGroups.add(samplerGroup);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A bad element empties the whole list, including groups parsed before it.
            samplerGroups.clear();
        }
    }
}
