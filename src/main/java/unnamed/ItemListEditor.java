/*
 * Edits a list-style message held in the inherited config field. Every getter casts config to
 * ItemListMessage and reads straight through, while every mutator first calls ensureMutable and
 * only then writes. A config of any other type makes each method throw ClassCastException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemListEditor extends StreamWrapperBase {
    public ItemListEditor(GeneratedLiteMessage generatedMessageLite) {
        super(generatedMessageLite);
    }

    public final int getItemCount() {
        return ((ItemListMessage) this.config).getItemCount();
    }

    /**
     * Returns a read-only view, so callers cannot add or remove items through it; additions go
     * through addItem or addItemFromBuilder.
     */
    public final List getItems() {
        return Collections.unmodifiableList(((ItemListMessage) this.config).getItemsList());
    }

    /**
     * No bounds check here; the index goes straight to the message.
     */
    public final ItemValue getItemAt(int i) {
        return ((ItemListMessage) this.config).getItemAt(i);
    }

    public final void addItem(ItemValue itemValue) {
        ensureMutable();
        ((ItemListMessage) this.config).addItemProto(itemValue);
    }

    /**
     * ensureMutable runs before the builder is built; the built object must be an ItemValue or the
     * cast throws.
     */
    public final void addItemFromBuilder(ItemBuilder itemBuilder) {
        ensureMutable();
        ((ItemListMessage) this.config).addItemProto((ItemValue) itemBuilder.build());
    }

    public final void setCapacity(int i) {
        ensureMutable();
        ((ItemListMessage) this.config).setCapacityProto(i);
    }

    public final String getName() {
        return ((ItemListMessage) this.config).getNameProto();
    }

    public final void setName(String str) {
        ensureMutable();
        ((ItemListMessage) this.config).setNameProto(str);
    }

    public final long getStartTime() {
        return ((ItemListMessage) this.config).getStartTimeProto();
    }

    public final long getEndTime() {
        return ((ItemListMessage) this.config).getEndTimeProto();
    }

    public final void setStartTime(long j) {
        ensureMutable();
        ((ItemListMessage) this.config).setStartTimeProto(j);
    }

    public final boolean isEnabled() {
        return ((ItemListMessage) this.config).isEnabledProto();
    }

    public final void setEndTime(long j) {
        ensureMutable();
        ((ItemListMessage) this.config).setEndTimeProto(j);
    }

    public final boolean isClosed() {
        return ((ItemListMessage) this.config).isClosedProto();
    }

    public final long getSize() {
        return ((ItemListMessage) this.config).getSizeProto();
    }
}
