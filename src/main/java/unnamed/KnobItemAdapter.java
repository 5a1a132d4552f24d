/*
 * Drives a RecyclerView list of knob groups framed by one header and one footer item.
 * getItemViewType maps each list item to a view type: 1 for a knob item, 2 for the header and 3
 * for the footer. onCreateViewHolder inflates the matching layout and binding for that type. The
 * full bind fills a knob group's title, collapse state, color swatch, click listeners and up to
 * five knobs. Badges and selection on those knobs come from the mutable selection, removeMode and
 * selectMode fields. A bind with a non-empty payload list only refreshes the knobs' selected
 * state. The shared fields are read at bind time, so after changing them the caller must rebind
 * the affected items before the views show the change.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KnobItemAdapter extends BaseListAdapter {
    /**
     * Diff callback given to the base list adapter; it decides which items changed when a new list
     * is submitted.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback((byte) 1);
    public final int trackIndex;
    /**
     * The knob currently selected, as a track position and a knob index; null means no knob is
     * highlighted.
     */
    public TrackInfo2 selection;
    public final ValueLookup valueProvider;
    /**
     * When true, each shown knob gets an "ADD" or "REMOVE" badge based on whether it is automated;
     * this takes priority over selectMode.
     */
    public boolean removeMode;
    /**
     * When true and removeMode is off, each knob shows either its CC number or "SELECT".
     */
    public boolean selectMode;
    public final BadgeLookup badgeProvider;
    public final ValueLookup actionHandler;

    public KnobItemAdapter(final int trackIndex, final ValueLookup valueProvider, final BadgeLookup badgeProvider, final ValueLookup actionHandler) {
        super(DIFF_CALLBACK);
        this.trackIndex = trackIndex;
        this.valueProvider = valueProvider;
        this.badgeProvider = badgeProvider;
        this.actionHandler = actionHandler;
    }

    @Override
    public final int getItemViewType(final int index) {
        final ListItem item = (ListItem) getItem(index);
        if (item instanceof KnobItem) {
            return 1;
        }
        else if (MiscUtils2.equalsNullSafe(item, HeaderItem.INSTANCE)) {
            return 2;
        }
        else if (MiscUtils2.equalsNullSafe(item, FooterItem.INSTANCE)) {
            return 3;
        }
        else {
            Unreachable.fail();
            return 0;
        }
    }

    @Override
    public final HolderBase onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (viewType) {
            case 1: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.knob_item, viewGroup, false);
                // id reported when a required child view is missing
                int missingId = 2131296587;
                // Each required child is looked up in turn, and missingId is updated just before
                // each lookup. If a lookup returns null, the nested ifs fall through with
                // missingId holding the id of that first absent view.
                final ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296587);
                if (removeButton != null) {
                    missingId = 2131296590;
                    final ImageButton colorButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296590);
                    if (colorButton != null) {
                        missingId = 2131296797;
                        final LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, 2131296797);
                        if (header != null) {
                            missingId = 2131296825;
                            final ImageView expandIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296825);
                            if (expandIcon != null) {
                                missingId = 2131296859;
                                final ViewKnobClean knob1 = (ViewKnobClean) ViewBindings.findChildViewById(view, 2131296859);
                                if (knob1 != null) {
                                    missingId = 2131296860;
                                    final ViewKnobClean knob2 = (ViewKnobClean) ViewBindings.findChildViewById(view, 2131296860);
                                    if (knob2 != null) {
                                        missingId = 2131296861;
                                        final ViewKnobClean knob3 = (ViewKnobClean) ViewBindings.findChildViewById(view, 2131296861);
                                        if (knob3 != null) {
                                            missingId = 2131296862;
                                            final ViewKnobClean knob4 = (ViewKnobClean) ViewBindings.findChildViewById(view, 2131296862);
                                            if (knob4 != null) {
                                                missingId = 2131296863;
                                                final ViewKnobClean knob5 = (ViewKnobClean) ViewBindings.findChildViewById(view, 2131296863);
                                                if (knob5 != null) {
                                                    missingId = 2131296916;
                                                    final LinearLayout knobContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131296916);
                                                    if (knobContainer != null) {
                                                        // The inflated root must be a LinearLayout. If it is
                                                        // not, this cast throws a ClassCastException rather
                                                        // than reporting a missing view.
                                                        final LinearLayout root = (LinearLayout) view;
                                                        final TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297312);
                                                        if (title != null) {
                                                            // The binding is filled only after all twelve views
                                                            // are found, so a holder never receives a partly
                                                            // bound layout.
                                                            final ItemBinding binding = new ItemBinding(0);
                                                            binding.root = root;
                                                            binding.removeButton = removeButton;
                                                            binding.colorButton = colorButton;
                                                            binding.header = header;
                                                            binding.expandIcon = expandIcon;
                                                            binding.knob1 = knob1;
                                                            binding.knob2 = knob2;
                                                            binding.knob3 = knob3;
                                                            binding.knob4 = knob4;
                                                            binding.knob5 = knob5;
                                                            binding.knobContainer = knobContainer;
                                                            binding.title = title;
                                                            return new KnobItemHolder(binding, trackIndex, valueProvider, badgeProvider, actionHandler);
                                                        }
                                                        // Reached when only the title view is missing, so
                                                        // the error names the title's id.
                                                        missingId = 2131297312;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Builds the error from the resource name of the first missing id, not from the
                // raw number. Null is returned only if the throw helper returns.
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 2: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header, viewGroup, false);
                // A null inflation result is reported as a missing "rootView" rather than a cast
                // error.
                if (view != null) {
                    final TextView textView = (TextView) view;
                    final TextViewBinding binding = new TextViewBinding(textView);
                    return new HeaderHolder(binding, valueProvider);
                }
                TaggedDispatcher.throwNullPointer("rootView");
                return null;
            }
            case 3: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer, viewGroup, false);
                // The footer layout's root is used directly as its binding's root, as in the
                // header branch.
                if (view != null) {
                    final LinearLayout linearLayout = (LinearLayout) view;
                    final FooterBinding binding = new FooterBinding(linearLayout);
                    return new FooterHolder(binding, valueProvider);
                }
                TaggedDispatcher.throwNullPointer("rootView");
                return null;
            }
            default: {
                // View types outside 1 to 3 are reported with their value attached to the message.
                Unreachable.failForValue(viewType, "Unknown viewType: ");
                return null;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final HolderBase holderBase, final int position) {
        final ListItem item = (ListItem) this.getItem(position);
        if (item instanceof KnobItem) {
            final KnobItemHolder holder = (KnobItemHolder) holderBase;
            final FxGroup group = ((KnobItem) item).model;
            final boolean removeMode = this.removeMode;
            final boolean selectMode = this.selectMode;
            final TrackInfo2 selection = this.selection;
            // Knob tint and active swatch color both come from the holder's primary color.
            final int color = holder.primaryColor;
            holder.group = group;
            final ItemBinding binding = holder.binding;
            final TextView title = (TextView) binding.title;
            final View root = (LinearLayout) binding.root;
            final ImageButton colorButton = (ImageButton) binding.colorButton;
            title.setText(group.track.name);
            final View knobContainer = (LinearLayout) binding.knobContainer;
            final boolean collapsed = group.collapsed;
            // A collapsed group hides its knob row with GONE, so the row takes no space, and shows
            // the other expand icon.
            knobContainer.setVisibility(!collapsed ? View.VISIBLE : View.GONE);
            ((ImageView) binding.expandIcon).setImageResource(collapsed ? 2131230962 : 2131230965);
            final Context context = root.getContext();
            // Inactive groups use a fixed color resource instead of the holder's color.
            final int fillColor = group.active ? color : root.getContext().getColor(2131099738);
            // round color swatch, 12dp across
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(fillColor);
            // Converts 12dp to pixels by rounding density times 12; for example, density 2.75
            // gives 33 pixels for both width and height.
            drawable.setSize(MiscUtils2.roundToInt(context.getResources().getDisplayMetrics().density * 12.0F),
                    MiscUtils2.roundToInt(12.0F * context.getResources().getDisplayMetrics().density));
            colorButton.setImageDrawable(drawable);
            ((LinearLayout) binding.header).setOnClickListener(new KnobItemClickListener(holder, group, (byte) 0));
            colorButton.setOnClickListener(new KnobItemClickListener(holder, group, (byte) 1));
            ((ImageButton) binding.removeButton).setOnClickListener(new KnobItemClickListener(holder, group, (byte) 2));
            final int groupIndex = group.index;
            final List params = group.knobs;
            // The group index is mapped to a track position, which is compared with the
            // selection's track index below.
            final int trackPosition = ((Number) holder.indexLookup.lookup(groupIndex)).intValue();
            // The binding always has exactly five knob views, so a group can show at most five
            // parameters.
            final List knobs = CollectionsKt.listOf(new ViewKnobClean[]{(ViewKnobClean) binding.knob1, (ViewKnobClean) binding.knob2, (ViewKnobClean) binding.knob3,
                    (ViewKnobClean) binding.knob4, (ViewKnobClean) binding.knob5});
            final Iterator knobIterator = knobs.iterator();
            while (knobIterator.hasNext()) {
                ((ViewKnobClean) knobIterator.next()).setPrimaryColor(color);
            }
            final Iterator paramIterator = params.iterator();
            int knobIndex = 0;
            while (paramIterator.hasNext()) {
                final Object next = paramIterator.next();
                final int nextIndex = knobIndex + 1;
                // The index only goes negative after an integer overflow, which is then raised as
                // an error.
                if (knobIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final KnobParam param = (KnobParam) next;
                // Parameters past the fifth have no knob and are skipped, although the loop still
                // walks all of them.
                if (knobIndex >= 0 && knobIndex < knobs.size()) {
                    final ViewKnobClean knob = (ViewKnobClean) knobs.get(knobIndex);
                    // A knob is marked selected only when both the track position and the knob
                    // index match the selection; with a null selection every knob is cleared.
                    knob.setSelected(selection != null && selection.trackIndex == trackPosition && selection.knobIndex == knobIndex);
                    knob.setKnobListener(new KnobChangeListener(holder, groupIndex, knobIndex, param, selectMode, knob));
                    // leave the value alone while the user is turning the knob
                    if (!knob.moving) {
                        knob.setValue(param.value);
                    }
                    final String label = param.label;
                    final boolean automated = param.automated;
                    knob.setLabel(label);
                    knob.setAutomated(automated);
                    // Badges are decided in order: remove mode, then select mode, then none.
                    if (removeMode) {
                        knob.setBadgeText(automated ? "REMOVE" : "ADD");
                    } else if (selectMode) {
                        // The CC lookup returns -1 when no controller is assigned, which shows
                        // "SELECT"; any other value shows a badge built from "CC " and that
                        // number.
                        final int cc = ((Number) holder.ccLookup.invoke(groupIndex, knobIndex)).intValue();
                        knob.setBadgeText(cc != -1 ? HashUtils2.concat(cc, "CC ") : "SELECT");
                    } else {
                        knob.setBadgeText(null);
                    }
                    // Visibility is reset on every bind, because a recycled view may have been
                    // hidden for a shorter group.
                    knob.setVisibility(View.VISIBLE);
                }
                knobIndex = nextIndex;
            }
            // Unused knobs are hidden with INVISIBLE, so they keep their slots; for example, 3
            // parameters hide knobs 3 and 4.
            if (params.size() < knobs.size()) {
                int index = params.size();
                final int count = knobs.size();
                for (; index < count; index++) {
                    ((ViewKnobClean) knobs.get(index)).setVisibility(View.INVISIBLE);
                }
            }
        }
        else if (MiscUtils2.equalsNullSafe(item, HeaderItem.INSTANCE)) {
            final HeaderHolder holder = (HeaderHolder) holderBase;
            // Header and footer listeners share one class, told apart by mode bytes 0 and 27.
            holder.binding.textView.setOnClickListener(new HolderClickListener(holder, (byte) 0));
        }
        else if (MiscUtils2.equalsNullSafe(item, FooterItem.INSTANCE)) {
            final FooterHolder holder = (FooterHolder) holderBase;
            holder.binding.root.setOnClickListener(new HolderClickListener(holder, (byte) 27));
        }
        else {
            // Any other item reaches Unreachable.fail(), as in getItemViewType.
            Unreachable.fail();
        }
    }

    @Override
    public final void onBindViewHolder(final HolderBase holderBase, final int position, final List payloads) {
        if (!payloads.isEmpty() && holderBase instanceof KnobItemHolder) {
            final KnobItemHolder holder = (KnobItemHolder) holderBase;
            final TrackInfo2 selection = this.selection;
            final FxGroup group = holder.group;
            // The holder's group is only set by a full bind, so a holder that has not had one is
            // left unchanged.
            if (group != null) {
                final int groupIndex = group.index;
                final int trackPosition = ((Number) holder.indexLookup.lookup(groupIndex)).intValue();
                final ViewKnobClean[] knobArray = new ViewKnobClean[5];
                final ItemBinding binding = holder.binding;
                knobArray[0] = (ViewKnobClean) binding.knob1;
                knobArray[1] = (ViewKnobClean) binding.knob2;
                knobArray[2] = (ViewKnobClean) binding.knob3;
                knobArray[3] = (ViewKnobClean) binding.knob4;
                knobArray[4] = (ViewKnobClean) binding.knob5;
                final List knobs = CollectionsKt.listOf(knobArray);
                final Iterator paramIterator = group.knobs.iterator();
                int knobIndex = 0;
                // The parameter list only sets how many knobs to update; the parameter values are
                // ignored here.
                while (paramIterator.hasNext()) {
                    paramIterator.next();
                    final int nextIndex = knobIndex + 1;
                    if (knobIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The bound check caps the update at five knobs, as in the full bind.
                    if (knobIndex >= 0 && knobIndex < knobs.size()) {
                        ((ViewKnobClean) knobs.get(knobIndex)).setSelected(selection != null && selection.trackIndex == trackPosition && selection.knobIndex == knobIndex);
                    }
                    knobIndex = nextIndex;
                }
            }
        }
        else {
            this.onBindViewHolder(holderBase, position);
        }
    }
}
