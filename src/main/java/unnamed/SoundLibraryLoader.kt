/*
 * Builds the sound browser's grouped list from the preset controller's packs and sends the chosen
 * item's path back to the controller. Disabled packs are dropped, the rest are sorted and put
 * under categories taken from each pack's name prefix, the categories are ordered, and every pack
 * becomes a SoundItem with its path and name.
 */
package unnamed

import java.io.File
import java.io.Serializable
import java.util.TreeMap
import java.util.regex.Pattern

class SoundLibraryLoader(
    i: Int,
    kz: TrackType,
    val source2: PresetController,
    source: bo0
) : AudienceStateStore(
    i,
    kz,
    source
) {
    override fun onSelect(
        data: SoundItem
    ) {
        val path = data.path
        source2.select(path)
    }

    override suspend fun loadItems(): Serializable {
        return loadGrouped(this)
    }

    companion object {
        /**
         * Steps run in a fixed order: filter, sort, group, order the groups, convert. The pack
         * order inside each category is the order produced by the first sort.
         */
        private suspend fun loadGrouped(ez: SoundLibraryLoader): LinkedHashMap<PresetCategory, List<SoundItem>> {
            val source2 = ez.source2

            // 1) Load raw packs
            val rawPacks = source2.load()

            // 2) Filter disabled packs
            val enabledPacks = buildList {
                for (item in rawPacks) {
                    if (!item.enabled) continue
                    add(item)
                }
            }

            // 3) Sort pack items
            val sortedPacks = enabledPacks.sortedWith(
                SortComparator(19.toByte())
            )

            // 4) Group by category prefix
            val packMap = LinkedHashMap<PresetCategory, MutableList<SoundPack>>()

            for (item2 in sortedPacks) {
                val path = item2.path
                val text = kt0.D(File(path))
                // The prefix comes from the pack file through kt0.D and o43.L0, and the title and
                // category key are chosen from it below.
                val prefix = o43.L0(text, ' ')

                val title = when (prefix) {
                    "BL" -> "Bell"
                    "BS" -> "Bass"
                    "BR" -> "Brass"
                    "ST" -> "Strings"
                    "KB" -> "Keys"
                    "PL" -> "Pluck"
                    "LD" -> "Lead"
                    "PD" -> "Pad"
                    "FX" -> "FX"
                    else -> {
                        // A prefix that is not in the table but is exactly two capital letters,
                        // such as "XY", becomes its own category titled "XY". Anything else, such
                        // as "abc", falls under "Other".
                        if (Pattern.compile("[A-Z]{2}").matcher(prefix).matches()) {
                            prefix
                        } else {
                            "Other"
                        }
                    }
                }

                // All unmatched prefixes use the key name "OTHER", so "abc" and "x1" both map to
                // PresetCategory("OTHER", "Other") and share one list.
                val normalizedTitle = if (title == "Other") "OTHER" else prefix
                val categoryKey = PresetCategory(normalizedTitle, title)

                // Packs whose category keys are equal are appended to the same list, in their
                // sorted order.
                val group = packMap.getOrPut(categoryKey) { mutableListOf() }
                group.add(item2)
            }

            // 5) Sort groups by category
            val comparator = SortComparator(18.toByte())

            val sortedGroups = TreeMap<PresetCategory, MutableList<SoundPack>>(comparator)
            // When the comparator treats two keys as equal, putAll keeps a single entry, and the
            // later list replaces the earlier one.
            sortedGroups.putAll(packMap)

            // 6) Convert to sound items
            val result = LinkedHashMap<PresetCategory, List<SoundItem>>()

            // result is a LinkedHashMap, so it keeps the order the TreeMap gave the categories.
            for ((key, value) in sortedGroups) {
                val converted = buildList {
                    for (pack in value) {
                        val path = pack.path
                        val name = pack.name
                        val soundItem = SoundItem(
                            path,
                            name
                        )
                        add(soundItem)
                    }
                }

                result[key] = converted
            }

            return result
        }
    }
}
