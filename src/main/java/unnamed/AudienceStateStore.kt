/*
 * Keeps a map of categories to their items, plus the current selection, in a MutableStateFlow that
 * is exposed read-only through state. loadItems fetches groups from the subclass's loadGroups,
 * drops empty categories, publishes the category list and then calls refreshSelection to choose a
 * selection from the path provider. moveHorizontal, moveVertical and selectItem navigate and end
 * in select, which runs onSelect before writing the new selection. The companion holds static
 * helpers that evaluate string and number audience filters and return null when a filter cannot be
 * applied.
 */
package unnamed

import java.io.File
import java.io.Serializable
import java.math.BigDecimal
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public abstract class AudienceStateStore {
    public val errorCode: Int
    public val source: Any

    public lateinit var pathProvider: PathProvider

    /**
     * Info about the current selection.
     */
    public lateinit var stateFlow: MutableStateFlow<SelectionState>
    public lateinit var state: StateFlow<SelectionState>

    /**
     * The map of categories to their items.
     */
    public lateinit var groups: Map<Category, List<Item>>

    /**
     * This constructor leaves pathProvider, stateFlow, state and groups unassigned, so the
     * navigation and loading methods need them set before use.
     */
    public constructor(source: String, errorCode: Int) {
        this.source = source
        this.errorCode = errorCode
    }

    public constructor(errorCode: Int, source: GroupSource, pathProvider: PathProvider) {
        this.errorCode = errorCode
        this.source = source
        this.pathProvider = pathProvider
        val flow = MutableStateFlow(SelectionState())
        stateFlow = flow
        state = flow.asStateFlow()
        groups = emptyMap()
    }

    public abstract suspend fun loadGroups(): Serializable

    /**
     * Loads the groups and updates the state.
     */
    public suspend fun loadItems() {
        // Marks loading and clears any earlier error before the fetch, so the navigation methods
        // ignore input while it runs.
        stateFlow.value = stateFlow.value.copy(isLoadingList = true, isError = false)

        try {
            // The cast is unchecked; a result of the wrong shape surfaces as an exception that the
            // general catch below turns into the error state.
            val loaded = loadGroups() as Map<Category, List<Item>>
            // Dropping categories with empty item lists is what lets moveHorizontal rely on
            // getValue and a first item for any key it finds.
            groups = loaded.filterValues { it.isNotEmpty() }

            // A fresh SelectionState replaces the whole state, so the previous category and
            // selection fall back to its defaults before refreshSelection runs.
            stateFlow.value = SelectionState(categories = groups.keys.toList(), isLoadingList = false)

            // Post fetch: try to select the item indicated by the path provider.
            refreshSelection()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load ends the coroutine instead of
            // being shown as a load error.
            throw e
        } catch (e: Exception) {
            AppLogger.tree.log(errorCode)
            stateFlow.value = stateFlow.value.copy(isLoadingList = false, isError = true)
        }
    }

    public fun moveHorizontal(offset: Int) {
        val currentState = stateFlow.value
        val categories = currentState.categories
        // If the current category is not in the list, index is -1, and RectUtils.moveIndex decides
        // the target from that; a null target ends the call.
        val index = categories.indexOfFirst { it.id == currentState.categoryId }
        val targetIndex = RectUtils.moveIndex(index, categories.size, offset) ?: return
        val targetCategoryId = categories[targetIndex].id
        // State is read again here, and the loading and error guard is applied before the groups
        // are used.
        val latestState = stateFlow.value
        if (latestState.isLoadingList || latestState.isError) return
        val category = groups.keys.firstOrNull { it.id == targetCategoryId } ?: return
        // Moving onto the category that is already selected does nothing, which keeps the
        // selection inside it.
        if (category.id == latestState.categoryId) return

        val items = groups.getValue(category)
        // Entering another category always selects its first item.
        val item = items.firstOrNull() ?: return
        select(category, items, item)
    }

    public fun moveVertical(offset: Int) {
        val currentState = stateFlow.value
        // Navigation runs over activeCategories, the item list of the selected category. The
        // loading and error guard is applied later, in selectItem.
        val items = currentState.activeCategories
        val index = items.indexOfFirst { it.id == currentState.selectedId }
        val targetIndex = RectUtils.moveIndex(index, items.size, offset) ?: return
        selectItem(items[targetIndex].id)
    }

    public fun selectItem(id: String) {
        val currentState = stateFlow.value
        val items = currentState.activeCategories
        if (currentState.isLoadingList || currentState.isError) return
        val category = groups.keys.firstOrNull { it.id == currentState.categoryId } ?: return
        val item = items.firstOrNull { it.id == id } ?: return
        select(category, items, item)
    }

    /**
     * onSelect runs before the state is written; if it throws, the state keeps the old selection
     * and only the item id is logged.
     */
    public fun select(category: Category, items: List<Item>, item: Item) {
        try {
            onSelect(item)
            stateFlow.value = stateFlow.value.copy(
                categoryId = category.id,
                activeCategories = items,
                selectedId = item.id,
                selectedName = item.name,
            )
        } catch (e: Exception) {
            AppLogger.tree.log(item.id)
        }
    }

    /**
     * Called whenever a new item is selected.
     */
    public abstract fun onSelect(item: Item)

    /**
     * Selects the category holding the provider's path, else the current category, else the first one.
     */
    public fun refreshSelection() {
        val currentState = stateFlow.value
        if (currentState.isLoadingList || currentState.isError) return
        // Preference order for the category: the one whose items contain the path, then the
        // current category, then the first key; with no groups, category is null and items is
        // empty.
        val path = pathProvider.currentPath()
        val category = groups.entries.firstOrNull { entry -> entry.value.any { it.id == path } }?.key
            ?: groups.keys.firstOrNull { it.id == currentState.categoryId }
            ?: groups.keys.firstOrNull()
        val items = category?.let { groups[it] } ?: emptyList()
        val categoryId = category?.id
        // A path that is not blank becomes selectedId even when no loaded item has that id. For
        // example, the path /music/song.mp3 with no match gives the selected name song.
        val selectedId = if (!path.isNullOrBlank()) path else null
        val item = items.firstOrNull { it.id == path }
        // Without a matching item the name falls back to the file name of the path.
        val selectedName = if (item != null) {
            item.name
        } else {
            path.takeUnless { it.isNullOrBlank() }?.let { File(it).nameWithoutExtension } ?: ""
        }

        stateFlow.value = currentState.copy(
            categoryId = categoryId,
            activeCategories = items,
            selectedId = selectedId,
            selectedName = selectedName,
        )
    }

    public abstract fun getPosition(): Int

    public abstract fun isActive(): Boolean

    public abstract fun isAvailable(): Boolean

    public companion object {
        @JvmStatic
        public fun invertIf(value: Boolean?, invert: Boolean): Boolean? {
            if (value == null) return null
            // Works as exclusive-or: true with invert true gives false, false with invert true
            // gives true, and invert false returns the value unchanged.
            return value != invert
        }

        @JvmStatic
        public fun matchStringAudience(
            value: String?,
            filter: StringFilter,
            logger: FilterLogger?,
        ): Boolean? {
            java.util.Objects.requireNonNull(filter)
            // Null is returned when the value is missing, the match type is absent or 1, or the
            // needed expression or expression list is absent.
            if (value != null && filter.hasMatchType() && filter.matchType() != 1 &&
                (if (filter.matchType() == 7) filter.expressionCount() != 0 else filter.hasExpression())
            ) {
                val matchType = filter.matchType()
                val caseSensitive = filter.isCaseSensitive()
                // When the match is case-insensitive, the expression is uppercased with the
                // English locale. The exceptions are type 2, where the regex flags handle case,
                // and type 7, which uses the list below.
                val expression: String = if (!caseSensitive && matchType != 2 && matchType != 7) {
                    filter.expression().uppercase(Locale.ENGLISH)
                } else {
                    filter.expression()
                }
                val expressions: List<String>? = if (filter.expressionCount() == 0) {
                    null
                } else if (!caseSensitive) {
                    val source = filter.expressions()
                    val upperCased = ArrayList<String>(source.size)
                    for (entry in source) {
                        upperCased.add(entry.uppercase(Locale.ENGLISH))
                    }
                    Collections.unmodifiableList(upperCased)
                } else {
                    filter.expressions()
                }
                // Match type 2 is a regular expression, which keeps its original case.
                val regex = if (matchType == 2) expression else null
                if (if (matchType == 7) !expressions.isNullOrEmpty() else expression != null) {
                    var text: String = value
                    // The input gets the same uppercasing as the expressions, so, for example,
                    // value "abc" with expression "AB" and type 3 matches through startsWith.
                    if (!caseSensitive && matchType != 2) {
                        text = text.uppercase(Locale.ENGLISH)
                    }
                    // Branches shifted by one: type 2 full regex match, 3 prefix, 4 suffix, 5
                    // equality, 7 membership in the expression list; any other type falls through
                    // to null.
                    when (matchType - 1) {
                        1 -> if (regex != null) {
                            val flags = if (caseSensitive) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                            try {
                                return Pattern.compile(regex, flags).matcher(text).matches()
                            } catch (e: PatternSyntaxException) {
                                if (logger != null) {
                                    logger.warning.log(regex, "Invalid regular expression in REGEXP audience filter. expression")
                                }
                            }
                        }

                        2 -> return text.startsWith(expression)
                        3 -> return text.endsWith(expression)
                        4 -> return text.contains(expression)
                        5 -> return text == expression
                        6 -> if (expressions != null) {
                            return expressions.contains(text)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        public fun matchNumberAudience(
            value: BigDecimal,
            filter: NumberFilter,
            tolerance: Double,
        ): Boolean? {
            java.util.Objects.requireNonNull(filter)
            if (filter.hasComparisonType()) {
                // Type 1 is never evaluated; type 5 needs both bounds, and every other type needs
                // a single value.
                if (filter.comparisonType() != 1 &&
                    (if (filter.comparisonType() == 5) filter.hasMinValue() && filter.hasMaxValue() else filter.hasValue())
                ) {
                    val comparisonType = filter.comparisonType()
                    val min: BigDecimal?
                    val max: BigDecimal?
                    val single: BigDecimal?
                    if (filter.comparisonType() == 5) {
                        // Non-numeric or unparsable bounds or values give null, so a broken filter
                        // is unknown rather than a non-match.
                        if (!NumberUtils.isNumeric(filter.minValue()) || !NumberUtils.isNumeric(filter.maxValue())) {
                            return null
                        }
                        try {
                            min = BigDecimal(filter.minValue())
                            max = BigDecimal(filter.maxValue())
                            single = null
                        } catch (e: NumberFormatException) {
                            return null
                        }
                    } else {
                        if (!NumberUtils.isNumeric(filter.value())) {
                            return null
                        }
                        try {
                            single = BigDecimal(filter.value())
                            min = null
                            max = null
                        } catch (e: NumberFormatException) {
                            return null
                        }
                    }
                    if (if (comparisonType == 5) min != null else single != null) {
                        // Branches shifted by one: type 2 is less-than, 3 greater-than, 4
                        // equality, 5 an inclusive range.
                        when (comparisonType - 1) {
                            1 -> if (single != null) {
                                return value.compareTo(single) < 0
                            }

                            2 -> if (single != null) {
                                return value.compareTo(single) > 0
                            }

                            3 -> if (single != null) {
                                // A nonzero tolerance widens equality to an open window of twice
                                // the tolerance on each side: single 10 with tolerance 0.5 accepts
                                // values strictly between 9 and 11.
                                if (tolerance != 0.0) {
                                    return value.compareTo(single.subtract(BigDecimal(tolerance).multiply(BigDecimal(2)))) > 0 &&
                                        value.compareTo(single.add(BigDecimal(tolerance).multiply(BigDecimal(2)))) < 0
                                }
                                return value.compareTo(single) == 0
                            }

                            4 -> if (min != null && max != null) {
                                return value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                            }
                        }
                    }
                }
            }
            return null
        }
    }
}
