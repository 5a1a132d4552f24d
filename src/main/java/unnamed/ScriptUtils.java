package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScriptUtils {

    public static float sScale = -1.0f;

    public static final byte[] FLAGS_BYTES = new byte[]{-75, 0, 60, 0, 1, 4};

    public abstract TransformationMethod wrapTransformation(TransformationMethod method);

    public abstract boolean isEnabled();

    public abstract InputFilter[] wrapFilters(InputFilter[] inputFilterArr);

    public abstract void toggle(boolean z);

    public abstract void setActive(boolean z);

    public static final TaggedCallback DEFAULT_INSTANCE = new TaggedCallback((byte) 19);
    public static final ByteSpec sLogger = new ByteSpec((byte) 14);
    public static final ValueTransformer sTransformer = new ValueTransformer((byte) 22);

    public static Bundle loadBundleFromJson(Context context, String jsonStr) {
        JSONArray jSONArray = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jSONArray2 = new JSONArray(jsonStr);
                jSONArray = jSONArray2;
            } catch (JSONException e) {
                int i = ErrorLog.level;
                ErrorLog.logError("JSON parsing error", e);
            }
        }
        // Unparseable or empty input yields Bundle.EMPTY, which is a shared instance, so callers
        // must not add to it.
        if (jSONArray == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i2);
            String optString = optJSONObject.optString("bk");
            String optString2 = optJSONObject.optString("sk");
            int optInt = optJSONObject.optInt("type", -1);
            int i3 = 0;
            // Type 0 reads a string, 1 a number and 2 a boolean. Any other value leaves i3 at 0,
            // and the entry is skipped.
            if (optInt != 0) {
                if (optInt != 1) {
                    if (optInt == 2) {
                        i3 = 3;
                    }
                } else {
                    i3 = 2;
                }
            } else {
                i3 = 1;
            }
            if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2) && i3 != 0) {
                Object obj = null;
                List<String> pathSegments = PathSplitter.create(new SingleCharMatcher('/')).split(optString2);
                // "key" reads the default preferences and "file/key" reads the named file. Paths
                // with more segments read nothing.
                if (pathSegments.size() <= 2 && !pathSegments.isEmpty()) {
                    String str = pathSegments.size() == 1 ? pathSegments.get(0) : pathSegments.get(1);
                    SharedPreferences defaultSharedPreferences = pathSegments.size() == 1 ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(pathSegments.get(0), 0);
                    obj = defaultSharedPreferences.getAll().get(str);
                }
                // Missing keys and values of the wrong type are left out of the bundle rather than
                // given defaults.
                if (obj != null) {
                    int i4 = i3 - 1;
                    if (i4 != 0) {
                        if (i4 != 1) {
                            if (obj instanceof Boolean) {
                                bundle.putBoolean(optString, ((Boolean) obj).booleanValue());
                            }
                        } else if (obj instanceof Integer) {
                            bundle.putInt(optString, ((Integer) obj).intValue());
                        } else if (obj instanceof Long) {
                            bundle.putLong(optString, ((Long) obj).longValue());
                        } else if (obj instanceof Float) {
                            bundle.putFloat(optString, ((Float) obj).floatValue());
                        }
                    } else if (obj instanceof String) {
                        bundle.putString(optString, (String) obj);
                    }
                }
            }
        }
        return bundle;
    }

    public static ScriptValue reduceArray(ArrayValue array, DialogPickerBinding scope, ArrayList arrayList, boolean z) {
        // reduce takes a callback and an optional initial value, so only 1 or 2 arguments pass.
        checkMinArgs(1, "reduce", arrayList);
        checkMaxArgs("reduce", 2, arrayList);
        ScriptValue callbackValue = ((Evaluator) scope.evaluator).evaluate(scope, (ScriptValue) arrayList.get(0));
        if (!(callbackValue instanceof ScriptMethod)) {
            Failures.badArgument("Callback should be a method");
            return null;
        }
        ScriptValue initial = null;
        if (arrayList.size() == 2) {
            ScriptValue evaluatedInitial = ((Evaluator) scope.evaluator).evaluate(scope, (ScriptValue) arrayList.get(1));
            if (evaluatedInitial instanceof ErrorValue) {
                Failures.badArgument("Failed to parse initial value");
                return null;
            }
            initial = evaluatedInitial;
        } else if (array.length() == 0) {
            Failures.badState("Empty array with no initial value error");
            return null;
        }
        // z true reduces from the first index to the last; false reduces from the last to the
        // first.
        int index = z ? 0 : array.length() - 1;
        int end = z ? array.length() - 1 : 0;
        int i = true == z ? 1 : -1;
        // With no initial value, the first visited element seeds the accumulator and is skipped. A
        // one-element array then returns that element without calling the callback.
        if (initial == null) {
            initial = array.get(index);
            index += i;
        }
        ScriptValue accumulator = initial;
        // Works in both directions because the step's sign flips the comparison. Forward over
        // length 3 visits 0, 1, 2; backward visits 2, 1, 0.
        while ((end - index) * i >= 0) {
            // Holes are skipped, so they neither reach the callback nor change the accumulator.
            if (array.has(index)) {
                ScriptValue element = array.get(index);
                Double position = Double.valueOf(index);
                // The callback gets the accumulator, the element, the index as a number, and the
                // array itself, in that order.
                accumulator = ((ScriptMethod) callbackValue).invoke(scope, Arrays.asList(accumulator, element, new NumberValue(position), array));
                if (accumulator instanceof ErrorValue) {
                    Failures.badState("Reduce operation failed");
                    return null;
                }
            }
            index += i;
        }
        return accumulator;
    }

    /**
     * The argument order here is count, name, list, while checkMaxArgs takes name, count, list.
     */
    public static void checkMinArgs(int i, String str, List list) {
        if (list.size() < i) {
            throw new IllegalArgumentException(str + " operation requires at least " + i + " parameters found " + list.size());
        }
    }

    public static ArrayValue filterArray(ArrayValue array, DialogPickerBinding scope, ScriptCallback callback, Boolean bool, Boolean bool2) {
        ArrayValue result = new ArrayValue();
        Iterator iterator = array.indices();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (array.has(index)) {
                ScriptValue element = array.get(index);
                Double position = Double.valueOf(index);
                ScriptValue callbackResult = callback.invoke(scope, Arrays.asList(element, new NumberValue(position), array));
                // A callback result whose boolean equals bool stops the whole scan, and later
                // elements are not visited.
                if (callbackResult.asBoolean().equals(bool)) {
                    break;
                }
                // With bool2 null every result is kept; otherwise only results whose boolean
                // equals bool2 are kept.
                if (bool2 == null || callbackResult.asBoolean().equals(bool2)) {
                    // The callback result, not the element, is stored at the original index, so
                    // skipped positions stay empty.
                    result.set(index, callbackResult);
                }
            }
        }
        return result;
    }

    public static void checkMaxArgs(String str, int i, ArrayList arrayList) {
        if (arrayList.size() > i) {
            throw new IllegalArgumentException(str + " operation requires at most " + i + " parameters found " + arrayList.size());
        }
    }

    public static boolean isValidIndex(ScriptValue value) {
        if (value == null) {
            return false;
        }
        Double number = value.asNumber();
        // Only non-negative whole numbers pass; NaN and fractions are rejected.
        return (number.isNaN() || number.doubleValue() < 0.0d || !number.equals(Double.valueOf(Math.floor(number.doubleValue())))) ? false : true;
    }

    public static ScriptCommand getCommandById(String str) {
        ScriptCommand command;
        if (str == null || str.isEmpty()) {
            command = null;
        } else {
            // Integer.parseInt throws NumberFormatException for a non-numeric id. Null or empty
            // ids fall through to the unsupported-id error.
            command = (ScriptCommand) ScriptCommand.BY_ID.get(Integer.parseInt(str));
        }
        if (command != null) {
            return command;
        }
        Failures.badArgument(HashUtils.concat("Unsupported commandId ", str));
        return null;
    }

    public static boolean strictEquals(ScriptValue value, ScriptValue other) {
        // Values of different classes are never equal, and no conversion happens before comparing.
        if (!value.getClass().equals(other.getClass())) {
            return false;
        }
        if ((value instanceof UndefinedValue) || (value instanceof NullValue)) {
            return true;
        }
        if (!(value instanceof NumberValue)) {
            // Objects other than strings and booleans compare by reference.
            return value instanceof StringValue ? value.asString().equals(other.asString()) : value instanceof BooleanValue ? value.asBoolean().equals(other.asBoolean()) : value == other;
        }
        // NaN is never equal to anything, itself included.
        if (Double.isNaN(value.asNumber().doubleValue()) || Double.isNaN(other.asNumber().doubleValue())) {
            return false;
        }
        // Double.equals treats 0.0 and -0.0 as different, so those two numbers compare unequal
        // here.
        return value.asNumber().equals(other.asNumber());
    }

    public static int toInt32(double d) {
        // NaN, both infinities and both zeros all map to 0.
        if (Double.isNaN(d) || Double.isInfinite(d) || d == 0.0d) {
            return 0;
        }
        int i = d > 0.0d ? 1 : -1;
        double truncated = i * Math.floor(Math.abs(d));
        double twoToThe32 = 4.294967296E9d;
        // Truncates toward zero, then Java % keeps the dividend's sign and the int cast keeps the
        // low 32 bits: 4294967297.0 gives 1, 2147483648.0 gives -2147483648, and -1.5 gives -1.
        return (int) ((long) (truncated % twoToThe32));
    }

    public static double toInteger(double d) {
        if (Double.isNaN(d)) {
            return 0.0d;
        }
        // d == 0.0d also holds for -0.0, so a signed zero comes back with its sign, and infinities
        // pass through unchanged.
        if (Double.isInfinite(d) || d == 0.0d || d == -0.0d) {
            return d;
        }
        int i = d > 0.0d ? 1 : -1;
        // Truncates toward zero, so -2.7 gives -2.0.
        return Math.floor(Math.abs(d)) * ((double) i);
    }

    public static Object toNativeValue(ScriptValue value) {
        // NONE maps to null, which the array and map conversions treat as "leave out".
        if (ScriptValue.NONE.equals(value)) {
            return null;
        }
        if (ScriptValue.EMPTY.equals(value)) {
            return "";
        }
        if (value instanceof ObjectValue) {
            return toNativeMap((ObjectValue) value);
        }
        if (value instanceof ArrayValue) {
            ArrayList arrayList = new ArrayList();
            ArrayValue array = (ArrayValue) value;
            for (int i = 0; i < array.length(); i++) {
                if (i >= array.length()) {
                    Logger2.log(HashUtils.appendNumber(new StringBuilder(String.valueOf(i).length() + 21), "Out of bounds index: ", i));
                    return null;
                }
                // Null results are dropped, so later elements shift to lower indexes in the list.
                Object nativeValue = toNativeValue(array.get(i));
                if (nativeValue != null) {
                    arrayList.add(nativeValue);
                }
            }
            return arrayList;
        }
        // Non-NaN values come back as Double; everything else comes back as its string form.
        if (!value.asNumber().isNaN()) {
            return value.asNumber();
        }
        return value.asString();
    }

    public static HashMap toNativeMap(ObjectValue object) {
        HashMap map = new HashMap();
        // Keys are copied first, so the iteration does not depend on the live key set while values
        // are converted.
        for (Object key : new ArrayList(object.properties.keySet())) {
            String str = (String) key;
            Object nativeValue = toNativeValue(object.get(str));
            if (nativeValue != null) {
                map.put(str, nativeValue);
            }
        }
        return map;
    }

    public static void incrementCounter(DialogPickerBinding scope) {
        // toInt32 wraps the sum into int range before the limit check.
        int i = toInt32(scope.getVariable("runtime.counter").asNumber().doubleValue() + 1.0d);
        // Counts past 1,000,000 are rejected, and the stored counter is left unchanged.
        if (i > 1000000) {
            Failures.badState("Instructions allowed exceeded");
        } else {
            scope.setVariable("runtime.counter", new NumberValue(Double.valueOf(i)));
        }
    }

    public static final NamedOperation createNamedOperation(Operation operation, String str) {
        return new NamedOperation(str, new OperationAdapter(operation));
    }

    /**
     * A negative index is reported before the size is checked. A negative size throws instead of
     * producing a message.
     */
    public static String buildIndexMessage(String str, int i, int i2) {
        if (i < 0) {
            return LenientFormat.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i2).toString());
        }
        return LenientFormat.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
    }

    public static ItemCollection requireNonEmpty(ItemCollection collection) {
        CollectionState state = collection.state;
        // The count is refreshed before it is read, so the check reflects the current contents.
        state.refresh();
        if (state.count > 0) {
            return collection;
        }
        // When the count is zero, callers get the shared EMPTY collection rather than the one
        // passed in.
        return ItemCollection.EMPTY;
    }

    public static void checkState(boolean z) {
        if (!z) {
            Logger2.failState();
        }
    }

    public static void checkArgumentFormatted(boolean z, String str, Object obj) {
        if (!z) {
            Failures.badArgument(LenientFormat.format(str, obj));
        }
    }

    public static void checkElementIndex(int i, int i2) {
        String message;
        // Element indexes must lie in [0, size), whereas checkPositionIndex also allows index ==
        // size.
        if (i < 0 || i >= i2) {
            if (i < 0) {
                message = LenientFormat.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else {
                if (i2 < 0) {
                    throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i2).toString());
                }
                message = LenientFormat.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNotNullFormatted(NullableRef obj, Object arg, String template) {
        if (obj == null) {
            Failures.missing(LenientFormat.format(template, arg));
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            Failures.missing(str);
        }
    }

    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            Failures.badIndex(buildIndexMessage("index", i, i2));
        }
    }

    public static void checkPositionIndexes(int i, int i2, int i3) {
        String message;
        // Valid when 0 <= start <= end <= size. The message names the first rule broken: start 3,
        // end 2, size 5 reports the end as less than the start.
        if (i < 0 || i2 < i || i2 > i3) {
            if (i >= 0 && i <= i3) {
                if (i2 < 0 || i2 > i3) {
                    message = buildIndexMessage("end index", i2, i3);
                } else {
                    message = LenientFormat.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
                }
            } else {
                message = buildIndexMessage("start index", i, i3);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkArgumentMessage(String str, boolean z) {
        if (!z) {
            Failures.badState(str);
        }
    }

    public static ParsedMediaType parseMediaType(String str) {
        // Throws NullPointerException for a null input.
        str.getClass();
        MatchResults typeMatch = ParsedMediaType.TYPE_PATTERN.find(0, str);
        if (typeMatch == null) {
            throw new IllegalArgumentException("No subtype found for: \"" + str + '\"');
        }
        String typeGroup = (String) ((MatchGroups) typeMatch.getMatches()).get(1);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        String lowerCase = typeGroup.toLowerCase(locale);
        lowerCase.getClass();
        String lowerCase2 = ((String) ((MatchGroups) typeMatch.getMatches()).get(2)).toLowerCase(locale);
        lowerCase2.getClass();
        ArrayList arrayList = new ArrayList();
        Matcher matcher = typeMatch.matcher;
        int lastIndex = ClampUtils.until(matcher.start(), matcher.end()).last;
        // Each parameter match starts right after the previous match, so any text the pattern
        // cannot consume fails the whole parse.
        while (lastIndex + 1 < str.length()) {
            MatchResults parameterMatch = ParsedMediaType.PARAMETER_PATTERN.find(lastIndex + 1, str);
            if (parameterMatch == null) {
                String strSubstring = str.substring(lastIndex + 1);
                StringBuilder sb = new StringBuilder();
                sb.append("Parameter is not formatted correctly: \"");
                sb.append(strSubstring);
                sb.append("\" for: \"");
                sb.append(str);
                sb.append("\"");
                String string = sb.toString();
                throw new IllegalArgumentException(string.toString());
            }
            Matcher matcher2 = parameterMatch.matcher;
            MatchGroups2 matchGroups2 = parameterMatch.helper;
            GroupMatch nameGroup = matchGroups2.getGroup(1);
            String name = nameGroup != null ? nameGroup.value : null;
            // Matches without a name move past their text and add nothing.
            if (name == null) {
                lastIndex = ClampUtils.until(matcher2.start(), matcher2.end()).last;
            } else {
                GroupMatch group = matchGroups2.getGroup(2);
                String value = group != null ? group.value : null;
                if (value == null) {
                    // Group 3 must be present when group 2 is absent; a null group here throws.
                    GroupMatch group2 = matchGroups2.getGroup(3);
                    group2.getClass();
                    value = group2.value;
                } else if (value.length() > 0 && CommonUtils2.charsEqual(value.charAt(0), '\'', false) && value.length() > 0 && CommonUtils2.charsEqual(value.charAt(value.length() - 1), '\'', false) && value.length() > 2) {
                    value = value.substring(1, value.length() - 1);
                }
                // Names and values are stored as alternating pairs, with each name followed by its
                // value.
                arrayList.add(name);
                arrayList.add(value);
                lastIndex = ClampUtils.until(matcher2.start(), matcher2.end()).last;
            }
        }
        return new ParsedMediaType(str, lowerCase, lowerCase2, (String[]) arrayList.toArray(new String[0]));
    }

    public static final int indexOfElement(HashedArray store, Object obj, int i) {
        int i2 = store.size;
        if (i2 == 0) {
            return -1;
        }
        int index;
        try {
            // An out-of-range read means size and hashes disagree, and that is reported as
            // concurrent modification.
            index = CommonUtils2.binarySearch(i2, i, store.hashes);
        } catch (IndexOutOfBoundsException unused) {
            throw new ConcurrentModificationException();
        }
        // A negative search result means the hash is absent, and it is returned unchanged.
        if (index < 0 || MiscUtils2.areEqual(obj, store.values[index])) {
            return index;
        }
        int i3 = index + 1;
        // Equal hashes sit next to each other and the search may land anywhere in that run, so the
        // scan goes forward, then backward.
        while (i3 < i2 && store.hashes[i3] == i) {
            if (MiscUtils2.areEqual(obj, store.values[i3])) {
                return i3;
            }
            i3++;
        }
        for (int i4 = index - 1; i4 >= 0 && store.hashes[i4] == i; i4--) {
            if (MiscUtils2.areEqual(obj, store.values[i4])) {
                return i4;
            }
        }
        // When nothing matches, ~i3 encodes the slot just past the run of equal hashes, so an
        // insert lands after the existing entries with that hash.
        return ~i3;
    }

    public static void applyRelativeSpanScale(TextView textView, TextView textView2) {
        if (textView == null || textView2 == null) {
            return;
        }
        float textSize = textView2.getTextSize();
        // A text size of zero or less leaves the spans untouched.
        if (textSize <= 0.0f) {
            return;
        }
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            RelativeSizeSpan[] relativeSizeSpanArr = (RelativeSizeSpan[]) spannable.getSpans(0, spannable.length(), RelativeSizeSpan.class);
            relativeSizeSpanArr.getClass();
            for (RelativeSizeSpan relativeSizeSpan : relativeSizeSpanArr) {
                int spanStart = spannable.getSpanStart(relativeSizeSpan);
                int spanEnd = spannable.getSpanEnd(relativeSizeSpan);
                int spanFlags = spannable.getSpanFlags(relativeSizeSpan);
                spannable.removeSpan(relativeSizeSpan);
                // Each relative span becomes an absolute one sized to the other view's text size
                // in pixels. It keeps the same range and the same flags.
                spannable.setSpan(new AbsoluteSizeSpan((int) textSize), spanStart, spanEnd, spanFlags);
            }
            // Setting the text again makes the view pick up the replaced spans.
            textView.setText(text);
        }
    }

    public static final void showTutorialStepWithTargets(FragmentActivity context, TutorialSequence sequence, View v, int message, int number) {
        String action = context.getString(R.string.tap);
        action = HashUtils.join("<u>", action, "</u>");
        TutorialStepBuilder builder = new TutorialStepBuilder(context);

        TutorialStepView config = (TutorialStepView) builder.config;
        config.setTarget(new TaggedHolder(v, (byte) 24));
        TutorialStepView.applyTitle(config, Html.fromHtml(context.getString(message), Html.FROM_HTML_MODE_COMPACT));
        TutorialStepView.applyContent(config, Html.fromHtml(context.getString(number), Html.FROM_HTML_MODE_COMPACT));
        TutorialStepView.applyDismissText(config, Html.fromHtml(action, Html.FROM_HTML_MODE_COMPACT));
        builder.mode = 1;

        TutorialStepView sequenceStep = builder.build();
        TextView head = sequenceStep.findViewById(R.id.tv_tutorial_head);
        if (head != null) head.setAlpha(1.0f);
        TextView message_ = sequenceStep.findViewById(R.id.tv_tutorial_message);
        // The title's relative spans are resized to the message's text size.
        applyRelativeSpanScale(head, message_);

        StepConfig scaled = sequence.config;
        // The sequence's shared config replaces the step's own config after building.
        if (scaled != null) sequenceStep.setConfig(scaled);
        sequence.steps.add(sequenceStep);
    }

    public static void showMainTutorial(Activity activity, View rootView, View view) {
        rootView.getClass();

        String TUTORIAL_ID = "main_tutorial_default_v1";
        long fastAnimationDuration = 600;

        View cardView = view.findViewById(R.id.btl_card);
        // Without the card view, no tutorial is shown.
        if (cardView == null) return;

        StepConfig animationConfig = new StepConfig(); animationConfig.duration = fastAnimationDuration;
        TutorialSequence tutorial = new TutorialSequence(activity, TUTORIAL_ID); tutorial.config = animationConfig;

        {
            View childView = cardView.findViewById(R.id.btl_scenario_tv_card_title);
            // Steps are added in order. A step whose target view is missing is left out, and the
            // rest still run.
            if (childView != null)
                showTutorialStep(activity, tutorial, childView, R.string.tutorial_edit_title, R.string.tutorial_tap_and_enter_a_name, true, false, null);
        }

        {
            View childView = view.findViewById(R.id.btl_scenario_iv_card_thumb);
            if (childView != null)
                showTutorialStep(activity, tutorial, childView, R.string.tutorial_add_emoji_or_cover, R.string.tutorial_tap_the_icon_to_set_it, true, false, null);
        }

        {
            View childView = cardView.findViewById(R.id.btl_scenario_cb_card_condition);
            if (childView != null)
                showTutorialStep(activity, tutorial, childView, R.string.tutorial_turn_off_the_checkbox, R.string.tutorial_uncheck_if_you_want_to_disable, true, false, null);
        }

        {
            View childView = view;
            showTutorialStep(activity, tutorial, childView, R.string.tutorial_add, R.string.tutorial_tap_to_create_new_macro, false, true, Gravity.CENTER);
        }

        tutorial.start();
    }

    public static final void showTutorialStep(Activity context, TutorialSequence sequence, View v, Integer titleRes, int messageRes, boolean checkable, boolean hidden, Integer gravity) {
        String tapAction = context.getString(R.string.tap);
        tapAction = HashUtils.join("<u>", tapAction, "</u>");
        HtmlImageGetter imageGetter = new HtmlImageGetter(context);
        TutorialStepBuilder builder = new TutorialStepBuilder(context);

        TutorialStepView config = (TutorialStepView) builder.config;
        config.setTarget(new TaggedHolder(v, (byte) 24));
        TutorialStepView.applyContent(config, Html.fromHtml(context.getString(messageRes), Html.FROM_HTML_MODE_COMPACT, imageGetter, null));
        TutorialStepView.applyDismissText(config, Html.fromHtml(tapAction, Html.FROM_HTML_MODE_COMPACT));
        // titleRes is unboxed, so a null title throws.
        TutorialStepView.applyTitle(config, Html.fromHtml(context.getString(titleRes.intValue()), Html.FROM_HTML_MODE_COMPACT, imageGetter, null));
        // hidden takes precedence over checkable. When both are false, the builder's mode is left
        // as it was.
        if (hidden) {
            builder.mode = 2;
        } else if (checkable) {
            builder.mode = 1;
        }
        if (gravity != null) config.setGravity(gravity);

        TutorialStepView sequenceStep = builder.build();
        TextView headView = sequenceStep.findViewById(R.id.tv_tutorial_head);
        if (headView != null) headView.setAlpha(1.0f);

        TextView messageView = sequenceStep.findViewById(R.id.tv_tutorial_message);
        applyRelativeSpanScale(headView, messageView);
        StepConfig config_ = sequence.config;
        if (config_ != null) sequenceStep.setConfig(config_);
        sequence.steps.add(sequenceStep);
    }

    public static FragmentModulePagerBinding createScriptFunction(int priority, TaskContext context) {
        SynchronizedBuffer dd = new SynchronizedBuffer(priority);
        return new FragmentModulePagerBinding(dd, context, DEFAULT_INSTANCE);
    }

    public static SizedView toPluginArray(Context context, List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SizeEntry entry = (SizeEntry) it.next();
            // Flexible entries use the shared FLEXIBLE constant and ignore width and height; the
            // order follows the list.
            if (entry.flexible) {
                arrayList.add(SlotSize.FLEXIBLE);
            } else {
                arrayList.add(new SlotSize(entry.width, entry.height));
            }
        }
        return new SizedView(context, (SlotSize[]) arrayList.toArray(new SlotSize[arrayList.size()]));
    }

    public static void checkExactArgs(int i, String str, List list) {
        if (list.size() != i) {
            throw new IllegalArgumentException(str + " operation requires " + i + " parameters found " + list.size());
        }
    }

    public static void clearStorageOnIdleMode(final Context context) {
        Flag flag = Flags.OFFLINE_UPLOAD_CLEANUP;
        // The database is deleted only when the flag is on and a context is given. The stores
        // below are cleared either way.
        if (((Boolean) FlagRegistry.instance.values.get(flag)).booleanValue() && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            UploadStoreHandle uploadStore = UploadStore.getInstance(context);
            PendingStore pendingStore = PendingStore.getInstance(context);
            DelegatingCallbacks callbacks = DelegatingCallbacks.getInstance(context);
            // The two resets each take the class lock separately, false first, then true.
            synchronized (UploadStore.class) {
                uploadStore.reset(false);
            }
            synchronized (UploadStore.class) {
                uploadStore.reset(true);
            }
            pendingStore.clear();
            callbacks.clear();
        } catch (IOException e) {
            AppContext.instance.errorReporter.report("clearStorageOnIdlessMode", e);
        }
    }

}
