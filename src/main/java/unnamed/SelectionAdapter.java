/*
 * List adapter for folder and file rows that tracks one selected position. FolderRow items get
 * view type 0 and FileRow items get 1. onCreateViewHolder inflates a layout per type, checks its
 * required child views and wraps them with the action factories. onBindViewHolder hands each row
 * and the current selection to its holder, and setSelectedPosition redraws only the rows whose
 * selection changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class SelectionAdapter extends BaseListAdapter {
    /**
     * Comparator built with kind 0 and passed to the superclass by every instance.
     */
    public static final ItemComparator DEFAULT_KIND = new ItemComparator((byte) 0);

    public final byte mode;
    /**
     * -1 means no row is selected; values outside 0..itemCount-1 are stored but never trigger a
     * redraw.
     */
    public int selectedPosition;
    public final ItemAction primaryFactory;
    public final ItemAction secondaryFactory;

    public SelectionAdapter(
            final ItemAction primaryFactory,
            final ItemAction secondaryFactory
    ) {
        super(DEFAULT_KIND);
        this.mode = 0;
        // Dereferences both factories so a null argument fails here with NullPointerException
        // instead of later inside a holder.
        primaryFactory.getClass();
        secondaryFactory.getClass();
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemViewType(final int position) {
        switch (this.mode) {
            case 0: {
                final ListRow item = (ListRow) this.getItem(position);
                // FolderRow maps to type 0 and FileRow to 1; any other row reaches
                // Unreachable.fail, and if that returns, gets 0.
                if (!(item instanceof FolderRow)) {
                    if (item instanceof FileRow) {
                        return 1;
                    }
                    Unreachable.fail();
                }
                return 0;
            }
            default:
                return super.getItemViewType(position);
        }
    }


    @Override
    public final void onBindViewHolder(final RowHolder holder, final int position) {
        switch (this.mode) {
            case 0: {
                final ListRowHolder h = (ListRowHolder) holder;
                final ListRow item = (ListRow) this.getItem(position);
                // Null-checks the row before binding, so a missing item fails here.
                item.getClass();
                h.bind(item, this.selectedPosition);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Records the first absent child so the error can name it; it starts at the text view ID,
        // which both layouts require.
        int missingId = 2131297011;
        RowHolder holder = null;
        switch (this.mode) {
            case 0:
                if (viewType == 0) {
                    // This layout needs only a text view; it and the root LinearLayout form a
                    // ReviewFlow for a holder with the primary factory only.
                    final View inflate2 = LayoutInflater.from(parent.getContext()).inflate(2131493118, parent, false);
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, 2131297011);
                    if (textView2 != null) {
                        final ReviewFlow delegate = new ReviewFlow((LinearLayout) inflate2, textView2, (byte) 4);
                        holder = new HeaderRowHolder(delegate, this.primaryFactory);
                    } else {
                        // Builds a message naming the missing view's resource and passes it to
                        // throwNullPointer.
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(2131297011)));
                    }
                } else if (viewType == 1) {
                    // This layout must contain five children, checked in a fixed order: button,
                    // two images, text, then a LinearLayout.
                    final View inflate3 = LayoutInflater.from(parent.getContext()).inflate(2131493119, parent, false);
                    final ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate3, 2131296538);
                    if (imageButton2 != null) {
                        final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate3, 2131296822);
                        if (imageView2 != null) {
                            final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate3, 2131296823);
                            if (imageView3 != null) {
                                final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate3, 2131297011);
                                if (textView3 != null) {
                                    final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate3, 2131297012);
                                    if (linearLayout2 != null) {
                                        // The binding keeps the button, first image, text and
                                        // root; the second image and the LinearLayout are only
                                        // checked for presence.
                                        final FormatBuilder binding = new FormatBuilder(imageButton2, imageView2, textView3, (ConstraintLayout) inflate3, (byte) 13, false);
                                        return new ContentRowHolder(binding, this.primaryFactory, this.secondaryFactory);
                                    }
                                    missingId = 2131297012;
                                }
                            } else {
                                missingId = 2131296823;
                            }
                        } else {
                            missingId = 2131296822;
                        }
                    } else {
                        missingId = 2131296538;
                    }
                    // Reached only after a failed check; missingId holds the first absent child,
                    // e.g. a missing second image gives 2131296823.
                    TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
                } else {
                    // Any view type other than 0 or 1 is rejected.
                    TaggedDispatcher.throwIllegalArgument("Unknown view type");
                }
                return holder;
            default:
                return holder;
        }
    }

    /**
     * Setting the current value does nothing; otherwise the old row is redrawn and then the new
     * one, each only when within 0..itemCount-1, so moving from -1 to 3 in five items redraws only
     * row 3.
     */
    public final void setSelectedPosition(final int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            int size = this.getItemCount();
            if (this.selectedPosition >= 0 && this.selectedPosition < size) {
                this.notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            size = this.getItemCount();
            if (this.selectedPosition >= 0 && this.selectedPosition < size) {
                this.notifyItemChanged(this.selectedPosition);
            }
        }
    }

    /** The picked sample's row shows selected (the picker's selection, 200 ms after the list). */
    public final void selectPosition(final int position) {
        setSelectedPosition(position);
    }
}
