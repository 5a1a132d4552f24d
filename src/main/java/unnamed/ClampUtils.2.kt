/*
 * Out of the build (pending.txt): two parts of ClampUtils.applyChartSettings (the version 6 load)
 * as the tree had them, with R8's field letters, kept verbatim because they cannot be worked out:
 *
 * 1. The layer actions of a complex pattern (group = the seq/X file, a GroupAction whose pattern
 *    entries are its actions). Which fields of an action are its type (c: 201/202/207), destination
 *    (b), sequence (d) and parameter (e) is not known: the X file is read as a note pattern and a
 *    status of 201/202/207 would be a program change with one data byte. The loader now refuses a
 *    version 6 project whose pattern has such a group ("Unsupported project version").
 *
 *                 val actions = group?.b?.b
 *                 val layerAction =
 *                     actions?.find { it.c == 202 || it.c == 201 }
 *                 if (actions != null && layerAction != null) {
 *                     var n = layerAction.d
 *                     if (layerAction.c == 202) {
 *                         n += 500
 *                     }
 *                     pattern.d(layerAction.b, n)
 *                     val layerActions = actions.filter { it.c == 207 }
 *                     val params = ArrayList(layerActions.map { LayerParam(it.b, it.e, it.d) })
 *                     val entries = pattern.e
 *                     entries.clear()
 *                     entries.addAll(params)
 *                 }
 *
 *    (pattern.d = CombPattern.bind, pattern.e = CombPattern.notes, LayerParam = AutomationInfo.)
 *
 * 2. The file's list of ints (ChartSettings.simpleUiModules, the 8th field as in version 7) went to
 *    a chart state field `y` whose class nothing in the build holds (the version 7 loader does not
 *    read simpleUiModules either):
 *
 *         for (element in fromString.h) {
 *             val first = element.toInt()
 *             state.y.u.add(first)
 *         }
 */
