package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class StringListAdapter extends ListAdapterBase {
    public final Function2 clickListener;
    public List items;

    public StringListAdapter(Function2 function2) {
        function2.getClass();
        this.clickListener = function2;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        StringViewHolder holder = (StringViewHolder) viewHolder;
        if (i >= 0 && i < this.items.size()) {
            boolean z = i == this.items.size() - 1;
            String str = (String) this.items.get(i);
            str.getClass();
            TextItemBinding binding = holder.binding;
            binding.textView.setText(str);
            if (z) {
                binding.textView.setTextColor(holder.lastItemColor);
            } else {
                binding.textView.setTextColor(holder.normalColor);
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int color = viewGroup.getContext().getColor(2131099737);
        int color2 = viewGroup.getContext().getColor(2131099735);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493145, viewGroup, false);
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            return new StringViewHolder(new TextItemBinding(textView, textView), this.clickListener, color, color2);
        }
        TaggedDispatcher.throwNullPointer("rootView");
        return null;
    }
}
