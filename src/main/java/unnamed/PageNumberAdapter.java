/*
 * Supplies page-number cells from the fragment's page range: the item count is the range size, and
 * each position is offset by the number of the first page. Binding writes the formatted number
 * into the cell's TextView. It also sets a content description whose string resource depends on
 * whether the page equals entry 1 of ScreenSizes.getSizes(), with the page number formatted into
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public final class PageNumberAdapter extends RecyclerAdapter {
    public final ProjectsFragment fragment;

    public PageNumberAdapter(ProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the fragment on every call, so a changed page range shows up on
        // the next layout.
        return this.fragment.pageRange.size;
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView view = (TextView) inflater.inflate(2131493076, parent, false);
        return new PageNumberHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        PageNumberHolder h = (PageNumberHolder) holder;
        Object[] args = new Object[1];
        ProjectsFragment fragment = this.fragment;
        // Positions are zero-based; for example, a first page number of 5 and position 2 give page
        // 7.
        int pageNumber = position + fragment.pageRange.first.number;
        TextView textView = h.textView;
        Locale locale = Locale.getDefault();
        String pattern = "";
        args[0] = Integer.valueOf(pageNumber);
        String formatted = String.format(locale, pattern, args);
        textView.setText(formatted);
        Context context = textView.getContext();
        // This same comparison is repeated below to pick the binding item.
        boolean selected = ScreenSizes.getSizes().get(1) == pageNumber;
        int stringResId = (selected ? 2131886413 : 2131886414);
        String description = context.getString(stringResId);
        Object[] descArgs = new Object[1];
        descArgs[0] = Integer.valueOf(pageNumber);
        // The chosen resource string is used as a format pattern, with the page number as its only
        // argument.
        String contentDescription = String.format(description, descArgs);
        textView.setContentDescription(contentDescription);
        FragmentProjectsBinding binding = fragment.binding;
        if (ScreenSizes.getSizes().get(1) == pageNumber) {
            Object current = binding.currentItem;
        } else {
            Object normal = binding.defaultItem;
        }
        throw null;
    }
}
