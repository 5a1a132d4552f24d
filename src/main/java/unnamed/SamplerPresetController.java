/*
 * Loads and saves sampler presets for one sampler id. loadPreset branches on the normalized path
 * key. A JSON drum-kit preset becomes an ApiSamplerState2 with one group, region and
 * voice-parameter set per sample. An sfz-key path is read as an asset: a .kit file is sent as raw
 * bytes, and a .sfz file is parsed into groups, regions and default voice parameters before a
 * modify event goes to the SoundGenerator. savePresetKit reads the live native state back into the
 * same JSON shape, so a saved kit reloads through the JSON branch. fetchSamplerState captures
 * native state that sendPendingState can send again later.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SamplerPresetController implements PresetController {
    public final int samplerId;
    public final SoundGenerator soundGenerator;
    public final EffectChain fileStore;
    public final TrackManager presetHost;
    public final DialogPickerBinding listener;
    public final TaggedHolder eventWriter;

    /**
     * Stays null until fetchSamplerState runs, and each fetch replaces it with a new object.
     */
    public ApiSamplerState2 pendingState;

    public SamplerPresetController(
        int samplerId,
        SoundGenerator soundGenerator,
        EffectChain fileStore,
        TrackManager presetHost,
        DialogPickerBinding listener
    ) {
        this.samplerId = samplerId;
        this.soundGenerator = Objects.requireNonNull(soundGenerator);
        this.fileStore = Objects.requireNonNull(fileStore);
        this.presetHost = Objects.requireNonNull(presetHost);
        this.listener = listener;
        // Module-state updates and direct modify events both end up at the same SoundGenerator.
        eventWriter = new TaggedHolder(soundGenerator);
    }

    @Override
    public final Object loadAsync(e50 $completion) {
        yd0 dispatcher = bi0.a;
        // Starts a SessionLoadAction bound to this controller, with tag 3, and returns whatever
        // i96.p returns for the supplied completion.
        return i96.p(
            ld0.u,
            new SessionLoadAction(this, null, (byte) 3),
            $completion
        );
    }

    @Override
    public final void sendPendingState() {
        ApiSamplerState2 pending = this.pendingState;
        // If this is called before any fetch, nothing is sent.
        if (pending != null) {
            eventWriter.setModuleState(this.samplerId, pending);
        }
    }

    @Override
    public final void loadPreset(String path) {
        Objects.requireNonNull(path);
        // The key alone selects the branch. Any key other than json or sfz makes the call a no-op.
        String key = PresetPaths.normalizeKey(path);
        int id = samplerId;

        if (key.equals("json")) {
            if (!PresetPaths.normalizeKey(path).equals("json")) return;
            String jsonText = fileStore.readFile(path);
            // A file that is missing or unreadable is skipped without any error.
            if (jsonText == null) return;

            PresetHeaderDto header = PresetParser.parseHeader(jsonText);
            // Only version 3 headers load, and every other version is dropped silently.
            // savePresetKit writes version 3, so its output passes this check.
            if (header.version != 3) return;
            // A preset of any other type is reported through TaggedDispatcher, and nothing is
            // loaded.
            if (!fo1.b(header.presetType, "generator_drums")) {
                TaggedDispatcher.throwIllegalState("This is not generator_drums");
                return;
            }
            // The full parse runs only after the header checks pass, so a rejected file is never
            // fully decoded.
            GeneratorPresetDto dto = (GeneratorPresetDto) PresetParser.config.a(
                (ar1) GeneratorPresetDto.Companion.serializer(), jsonText
            );

            List<SampleEntry> samples = dto.samples;
            String presetPath = dto.presetPath;
            Objects.requireNonNull(samples);
            Objects.requireNonNull(presetPath);

            ApiSamplerState2 state2 = new ApiSamplerState2();
            // When the preset path is absolute, each stored sample path is treated as relative and
            // rebuilt as presetPath, "/" and the sample path. When it is not absolute, the sample
            // path is used unchanged. This reverses the rebasing done in commonRootDir.
            boolean absolute = Refresher.isAbsolute(presetPath);
            int n = samples.size();
            for (int i = 0; i < n; i++) {
                SampleEntry sampleEntry = samples.get(i);

                ApiSamplerRegion region = new ApiSamplerRegion();
                region.sfzParams.sample = absolute
                    ? HashUtils.joinPath(presetPath, "/", sampleEntry.path)
                    : sampleEntry.path;
                // Every region is pinned to key 36, so each sample plays on that single note and
                // samples are told apart by channel instead of by key.
                region.sfzParams.lokey = 36;
                region.sfzParams.hikey = 36;
                region.sfzParams.pitch_keycenter = 36;

                ApiSamplerGroup samplerGroup = new ApiSamplerGroup();
                samplerGroup.sfzParams.lochan = sampleEntry.channel;
                // Index i is valid because the matching region is appended at position i later in
                // the same iteration. Groups, regions and voice parameters must stay appended in
                // lockstep.
                samplerGroup.regions.add(i);

                int channel = sampleEntry.channel;
                EnvelopeParams env = sampleEntry.envelope;
                Objects.requireNonNull(env);

                ApiVoiceParams voiceParams = new ApiVoiceParams();
                // Voice parameters are keyed by channel. savePresetKit finds them again with
                // findVoiceParamsFromId on the group's lochan.
                voiceParams.voiceId = channel;
                voiceParams.params.values[0] = env.attack;
                voiceParams.params.values[1] = env.decay;
                voiceParams.params.values[2] = env.sustain;
                voiceParams.params.values[3] = env.release;
                float[] vpVals = voiceParams.params.values;
                // Booleans are stored as 0.9 or 0.2, and savePresetKit decodes them with a
                // greater-than-0.5 test, so true gives 0.9 and reads back as true. The slot
                // indices here must match the ones savePresetKit reads.
                vpVals[8] = env.looping ? 0.9f : 0.2f;
                vpVals[22] = env.filterAttack;
                vpVals[23] = env.filterDecay;
                vpVals[24] = env.filterSustain;
                vpVals[25] = env.filterRelease;
                vpVals[27] = env.pitchDepth;
                vpVals[28] = env.velocityFlag ? 0.9f : 0.2f;
                vpVals[29] = env.gain;
                // Pan goes in slot 9. On save it is read back through an int cast, so any
                // fractional part is dropped.
                vpVals[9] = env.pan;

                state2.groups.add(samplerGroup);
                state2.regions.add(region);
                state2.voiceParams.add(voiceParams);
            }
            // The whole state is sent once after the loop. An empty sample list sends an empty
            // state.
            eventWriter.setModuleState(id, state2);
            return;
        }

        if (key.equals("sfz")) {
            byte[] fileBytes = StringUtils.readAsset(path, AppContainer.get().assetManager);
            // The extension is lowercased before comparison, so "KIT" matches as well. An sfz-key
            // path with any other extension sends nothing but still renames the track.
            String fileExt = StringUtils.extension(path).toLowerCase();
            if (fileExt.equals("kit")) {
                SamplerSnapshot snapshot = new SamplerSnapshot();
                snapshot.address = id;
                snapshot.type = 1;
                snapshot.enabled = false;
                snapshot.looping = false;
                snapshot.hasRawData = true;
                // The bytes are copied into a new array, so the snapshot does not share the buffer
                // returned by readAsset.
                snapshot.rawData = new byte[fileBytes.length];
                System.arraycopy(fileBytes, 0, snapshot.rawData, 0, fileBytes.length);
                soundGenerator.writeEventModify(snapshot);
            } else if (fileExt.equals("sfz")) {
                SfzFile sfzFile = new SfzFile();
                ByteArrayInputStream bais = new ByteArrayInputStream(fileBytes);
                // If parsing fails, nothing is written to the generator.
                if (sfzFile.parse(bais)) {
                    ApiSamplerState2 state2 = new ApiSamplerState2();
                    ArrayList<ApiSamplerRegion> regions = sfzFile.regions;
                    // A file with no regions, or whose first region is null, sends nothing.
                    if (!regions.isEmpty() && regions.get(0) != null) {
                        // Only bit 1 of the first region's flags decides between building one
                        // group per region and keeping the parsed groups.
                        boolean hasAnyGroupHeader = (regions.get(0).sfzParams.validFlags & 1L) != 0L;

                        if (hasAnyGroupHeader) {
                            // one group per region
                            for (ApiSamplerRegion region : regions) {
                                ApiSamplerGroup group = new ApiSamplerGroup();
                                // The group's channel range starts and ends at the region's
                                // lochan, so each group answers on exactly one channel.
                                group.sfzParams.lochan = group.sfzParams.hichan = region.sfzParams.lochan;
                                group.sfzParams.name = StringUtils.baseName(region.sfzParams.sample);
                                group.sfzParams.name = StringUtils.stripQuotes(group.sfzParams.name);
                                ApiSfzParams p2 = group.sfzParams;
                                // 1025 or 2 is 1027, which sets bits 1, 2 and 1024. Bit 1024 is
                                // the name-present bit tested in the other branch.
                                p2.validFlags |= 1025L | 2L;
                                // Bit 256 marks a region group number. It is copied across, and
                                // 1280 sets both bit 256 and bit 1024 on the group.
                                if ((region.sfzParams.validFlags & 256) != 0) {
                                    group.sfzParams.group = region.sfzParams.group;
                                    group.sfzParams.validFlags |= 1280L;
                                }
                                state2.regions.add(region);
                                // This is the index of the region just appended. For the third
                                // region it is 2, which keeps the group pointing at its own
                                // region.
                                group.regions.add(state2.regions.size() - 1);
                                state2.groups.add(group);
                            }
                        } else {
                            ArrayList<ApiSamplerGroup> groups = sfzFile.groups;
                            int gn = groups.size();
                            for (int gi = 0; gi < gn; gi++) {
                                ApiSamplerGroup group = groups.get(gi);
                                long flags = group.sfzParams.validFlags;
                                // A parsed group gets a name only when bit 2048 is set, spec_type
                                // is 0 and bit 1024 is still clear.
                                if ((2048 & flags) != 0
                                    && group.sfzParams.spec_type == 0
                                    && (1024 & flags) == 0) {
                                    // unnamed group: take the name of its first region's sample
                                    if (group.regions.size() > 0 && group.regions.get(0) < regions.size()) {
                                        ApiSamplerRegion region = regions.get(group.regions.get(0));
                                        group.sfzParams.name = StringUtils.baseName(region.sfzParams.sample);
                                        group.sfzParams.name = StringUtils.stripQuotes(group.sfzParams.name);
                                        group.sfzParams.validFlags |= 1024L;
                                    }
                                }
                            }
                            // The parsed groups and regions are appended together in parse order,
                            // so each group's region indices still point at the correct regions.
                            state2.groups.addAll(groups);
                            state2.regions.addAll(regions);
                        }

                        // Each group gets one set of fixed default voice parameters keyed by its
                        // lochan. Groups that share a channel therefore produce duplicate voice
                        // ids.
                        for (ApiSamplerGroup group : state2.groups) {
                            ApiVoiceParams vp2 = new ApiVoiceParams();
                            vp2.voiceId = group.sfzParams.lochan;
                            vp2.params.values[0] = 0.01f;
                            vp2.params.values[1] = 2.5E-6f;
                            vp2.params.values[2] = 0.001f;
                            vp2.params.values[3] = 0.001f;
                            vp2.params.values[5] = 5.0E-5f;
                            vp2.params.values[7] = 0.001f;
                            vp2.params.values[22] = 0.9f;
                            vp2.params.values[25] = -1.0f;
                            // The group number goes into slot 27 only when bit 256 marks it as
                            // present. Otherwise slot 27 is set to 0.
                            if ((group.sfzParams.validFlags & 256) != 0) {
                                vp2.params.values[27] = (float) group.sfzParams.group;
                            } else {
                                vp2.params.values[27] = 0.0f;
                            }
                            vp2.params.values[29] = 0.5f;
                            state2.voiceParams.add(vp2);
                        }

                        state2.hint = -1;
                        state2.moduleId = -1;
                        SamplerSnapshot snap2 = new SamplerSnapshot();
                        snap2.address = id;
                        snap2.type = 1;
                        snap2.enabled = false;
                        snap2.looping = false;
                        // The parsed state is sent in place of raw bytes, which is the reverse of
                        // the .kit case.
                        snap2.hasRawData = false;
                        snap2.rawData = null;
                        snap2.state = state2;
                        soundGenerator.writeEventModify(snap2);
                    }
                }
            }
            // The track is renamed to the full path for every sfz-key load, even when parsing
            // failed or the extension matched neither case.
            presetHost.setTrackName(id, path);
        }
    }

    @Override
    public final void fetchSamplerState() {
        // A new object is used on each call, so a state captured earlier is replaced rather than
        // overwritten in place.
        pendingState = new ApiSamplerState2();
        NativeApi.GetSamplerState(samplerId, pendingState);
    }

    @Override
    public final void savePresetKit(String fileName) {
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(samplerId, state);

        ArrayList<SampleEntry> entries = new ArrayList<>();
        for (ApiSamplerGroup group : state.groups) {
            int lochan = group.sfzParams.lochan;
            // The checks in this loop abort the whole save, writing no file, if any group lacks a
            // region, has a region index out of range, has an empty sample path or has no matching
            // voice parameters. Only the first region of each group is saved.
            if (group.regions.isEmpty()) return;

            int regionIdx = group.regions.get(0);
            if (regionIdx < 0 || regionIdx >= state.regions.size()) return;

            ApiSamplerRegion region = state.regions.get(regionIdx);
            if (region.sfzParams.sample.length() == 0) return;

            ApiVoiceParams vp = state.findVoiceParamsFromId(lochan);
            if (vp == null) return;

            entries.add(new SampleEntry(
                Objects.requireNonNull(region.sfzParams.sample),
                lochan,
                new EnvelopeParams(
                    vp.params.values[0], vp.params.values[1], vp.params.values[2],
                    vp.params.values[3], vp.params.values[8] > 0.5f,
                    vp.params.values[22], vp.params.values[23],
                    vp.params.values[24], vp.params.values[25],
                    (int) vp.params.values[27],
                    vp.params.values[28] > 0.5f,
                    vp.params.values[29],
                    (int) vp.params.values[9]
                )
            ));
        }

        // Sample paths are rebased to a shared root here so that loadPreset can join them back to
        // that root.
        Object sampleResult = commonRootDir(entries);

        GeneratorPresetDto dto;
        if (sampleResult.equals(SampleArrayResult.UNDEFINED)) {
            dto = null;
        } else if (sampleResult instanceof SampleGroupResult) {
            SampleGroupResult g = (SampleGroupResult) sampleResult;
            // The type and version here are placeholders. Only the root and the entries are
            // reused, in the rebuild below.
            dto = new GeneratorPresetDto("undefined", -1, g.root, g.entries);
        } else {
            Unreachable.fail();
            return;
        }
        if (dto == null) return;

        // The DTO is rebuilt with type generator_drums and version 3, exactly the values that
        // loadPreset requires.
        String json = PresetParser.config.b(
            (ar1) GeneratorPresetDto.Companion.serializer(),
            new GeneratorPresetDto("generator_drums", 3, dto.presetPath, dto.samples)
        );
        // For example, the file name "kit1" is stored as user_preset_kits/kit1.json.
        String filePath = HashUtils.joinPath("user_preset_kits/", fileName, ".json");
        fileStore.write(filePath, json);
    }

    // Stores sample paths relative to their common root when that root is absolute.
    private static SampleGroupResult commonRootDir(List<SampleEntry> samples) {
        List<String> paths = new ArrayList<>();
        for (SampleEntry entry : samples) {
            paths.add(entry.path);
        }

        // If there is no common prefix, or the prefix is not absolute, the samples are returned
        // unchanged with an empty root.
        String root = Refresher.commonPrefix(paths);
        if (root == null || !Refresher.isAbsolute(root)) {
            return new SampleGroupResult("", samples);
        }

        List<SampleEntry> rebased = new ArrayList<>();
        for (SampleEntry entry : samples) {
            // Both paths are normalized before relativize. For example, root /a/kits with entry
            // /a/kits/kick.wav gives kick.wav, and channel and envelope are kept.
            Path rootPath = Paths.get(root).normalize();
            Path entryPath = Paths.get(entry.path).normalize();
            rebased.add(new SampleEntry(
                rootPath.relativize(entryPath).toString(),
                entry.channel,
                entry.envelope
            ));
        }

        return new SampleGroupResult(root, rebased);
    }
}
