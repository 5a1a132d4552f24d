/*
 * Builds step-by-step tutorial overlays and queues them on a TutorialSequence. Each step builder
 * targets a view and fills its title, body and underlined dismiss text from HTML string resources.
 * It then builds a TutorialStepView, resizes the title's relative-size spans to the body text
 * size, and appends the step to the sequence. showMainTutorial finds views inside a card and
 * queues up to four steps under one shared animation config before calling start(). The sequence
 * config is copied onto a step only if it is already set when that step is added, so it must be
 * assigned before any step is built.
 */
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

import com.sellavo.seqvence.R;

public abstract class ScriptUtils {

    public static float sScale = -1.0f;

    /**
     * Replaces each RelativeSizeSpan in the first view's text with an AbsoluteSizeSpan of the
     * second view's text size in pixels, keeping the span's range and flags. For example, with a
     * 42px body, a 1.5x span in the title becomes a fixed 42px span. Nothing changes if either
     * view is null, the reference size is not positive, or the text is not Spannable.
     */
    public static void applyRelativeSpanScale(TextView textView, TextView textView2) {
        if (textView == null || textView2 == null) {
            return;
        }
        float textSize = textView2.getTextSize();
        if (textSize <= 0.0f) {
            return;
        }
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            RelativeSizeSpan[] relativeSizeSpanArr = spannable.getSpans(0, spannable.length(), RelativeSizeSpan.class);
            relativeSizeSpanArr.getClass();
            for (RelativeSizeSpan relativeSizeSpan : relativeSizeSpanArr) {
                int spanStart = spannable.getSpanStart(relativeSizeSpan);
                int spanEnd = spannable.getSpanEnd(relativeSizeSpan);
                int spanFlags = spannable.getSpanFlags(relativeSizeSpan);
                // The old span is removed first so the relative and absolute sizes do not stack on
                // the same range.
                spannable.removeSpan(relativeSizeSpan);
                spannable.setSpan(new AbsoluteSizeSpan((int) textSize), spanStart, spanEnd, spanFlags);
            }
            // The edited text is set back on the view so it lays out again with the new spans.
            textView.setText(text);
        }
    }

    /**
     * Adds one step whose title comes from the message resource and whose body comes from the
     * number resource. It uses no image getter and always uses builder mode 1, the same mode
     * showTutorialStep picks for checkable, non-hidden steps.
     */
    public static final void showTutorialStepWithTargets(FragmentActivity context, TutorialSequence sequence, View v, int message, int number) {
        String action = context.getString(R.string.tap);
        action = "<u>" + action + "</u>";
        TutorialStepBuilder builder = new TutorialStepBuilder(context);

        TutorialStepView config = (TutorialStepView) builder.config;
        config.setTarget(new ViewTarget(v));
        TutorialStepView.applyTitle(config, Html.fromHtml(context.getString(message), Html.FROM_HTML_MODE_COMPACT));
        TutorialStepView.applyContent(config, Html.fromHtml(context.getString(number), Html.FROM_HTML_MODE_COMPACT));
        TutorialStepView.applyDismissText(config, Html.fromHtml(action, Html.FROM_HTML_MODE_COMPACT));
        builder.mode = 1;

        TutorialStepView sequenceStep = builder.build();
        TextView head = sequenceStep.findViewById(R.id.tv_tutorial_head);
        if (head != null) head.setAlpha(1.0f);
        TextView message_ = sequenceStep.findViewById(R.id.tv_tutorial_message);
        applyRelativeSpanScale(head, message_);

        StepConfig scaled = sequence.config;
        if (scaled != null) sequenceStep.setConfig(scaled);
        sequence.steps.add(sequenceStep);
    }

    /**
     * Steps are added in a fixed order: title, thumbnail, checkbox, then the view itself. Each of
     * the first three is skipped if its view is not found. The whole tutorial is skipped if the
     * card is missing.
     */
    public static void showMainTutorial(Activity activity, View rootView, View view) {
        // Throws NullPointerException when rootView is null; rootView is otherwise unused.
        rootView.getClass();

        String TUTORIAL_ID = "main_tutorial_default_v1";
        long fastAnimationDuration = 600;

        View cardView = view.findViewById(R.id.btl_card);
        if (cardView == null) return;

        // The 600 ms duration is put on the sequence before any step is added, so every step picks
        // it up.
        StepConfig animationConfig = new StepConfig(); animationConfig.duration = fastAnimationDuration;
        TutorialSequence tutorial = new TutorialSequence(activity, TUTORIAL_ID); tutorial.config = animationConfig;

        {
            View childView = cardView.findViewById(R.id.btl_scenario_tv_card_title);
            if (childView != null)
                showTutorialStep(activity, tutorial, childView, R.string.tutorial_edit_title, R.string.tutorial_tap_and_enter_a_name, true, false, null);
        }

        {
            // Unlike the other two lookups, the thumbnail is searched in view rather than in the
            // card.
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
            // This final step is always added: hidden mode, centered, targeting the whole view.
            View childView = view;
            showTutorialStep(activity, tutorial, childView, R.string.tutorial_add, R.string.tutorial_tap_to_create_new_macro, false, true, Gravity.CENTER);
        }

        tutorial.start();
    }

    /**
     * titleRes is unboxed, so a null title throws. The image getter lets img tags in the title and
     * body resources load drawables. Mode selection: hidden wins and gives 2; otherwise checkable
     * gives 1; otherwise the builder's default mode stays.
     */
    public static final void showTutorialStep(Activity context, TutorialSequence sequence, View v, Integer titleRes, int messageRes, boolean checkable, boolean hidden, Integer gravity) {
        String tapAction = context.getString(R.string.tap);
        tapAction = "<u>" + tapAction + "</u>";
        HtmlImageGetter imageGetter = new HtmlImageGetter(context);
        TutorialStepBuilder builder = new TutorialStepBuilder(context);

        TutorialStepView config = (TutorialStepView) builder.config;
        config.setTarget(new ViewTarget(v));
        TutorialStepView.applyContent(config, Html.fromHtml(context.getString(messageRes), Html.FROM_HTML_MODE_COMPACT, imageGetter, null));
        TutorialStepView.applyDismissText(config, Html.fromHtml(tapAction, Html.FROM_HTML_MODE_COMPACT));
        TutorialStepView.applyTitle(config, Html.fromHtml(context.getString(titleRes.intValue()), Html.FROM_HTML_MODE_COMPACT, imageGetter, null));
        if (hidden) {
            builder.mode = 2;
        } else if (checkable) {
            builder.mode = 1;
        }
        // Gravity is applied only when given, leaving the config's default otherwise.
        if (gravity != null) config.setGravity(gravity);

        // Building happens after every config change so the built view reflects them.
        TutorialStepView sequenceStep = builder.build();
        TextView headView = sequenceStep.findViewById(R.id.tv_tutorial_head);
        if (headView != null) headView.setAlpha(1.0f);

        TextView messageView = sequenceStep.findViewById(R.id.tv_tutorial_message);
        applyRelativeSpanScale(headView, messageView);
        StepConfig config_ = sequence.config;
        if (config_ != null) sequenceStep.setConfig(config_);
        sequence.steps.add(sequenceStep);
    }

}
