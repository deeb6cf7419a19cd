/*
 * Specialises the adapter for lists. Each emitted List is copied into an internal ArrayList, and
 * rows are looked up by index. An optional ItemTypeGetter maps an item to its view type, and
 * without one every row is type 0.
 */
package cz.brinolio.lib.rxmvp.ui.recyclerview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RxListAdapter<D> extends RxDataAdapter<List<D>, D> {

    public RxListAdapter(ItemViewOperator<D> itemViewOperator) {
        this(itemViewOperator, null);
    }

    public RxListAdapter(ItemViewOperator<D> itemViewOperator, @Nullable ItemTypeGetter<D> itemTypeGetter) {
        super(newDataHolder(itemTypeGetter), itemViewOperator);
    }

    private static <D> DataHolder<List<D>, D> newDataHolder(@Nullable ItemTypeGetter<D> itemTypeGetter) {
        return new IterableDataHolder<>(itemTypeGetter);
    }

    private static class IterableDataHolder<D> implements DataHolder<List<D>, D> {

        /**
         * The elements are copied, so changes to a list after it was emitted do not show until the
         * next emission.
         */
        private final ArrayList<D> data = new ArrayList<>();

        @Nullable private ItemTypeGetter<D> itemTypeGetter;

        public IterableDataHolder(@Nullable ItemTypeGetter<D> itemTypeGetter) {
            this.itemTypeGetter = itemTypeGetter;
        }

        @Override
        public void updateData(List<D> data) {
            // Clear and addAll share one lock with getItem, so a read never sees a half-filled
            // list.
            synchronized (this.data) {
                this.data.clear();
                this.data.addAll(data);
            }
        }

        @Override
        public D getItem(int position) {
            D item;
            synchronized (this.data) {
                // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
                item = this.data.get(position);
            }
            return item;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, a getter returning 1 for headers and 0 for other items yields two view
            // types, each given its own layout by getItemLayout.
            if (itemTypeGetter != null)
                return itemTypeGetter.getItemType(getItem(position));
            return 0;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    public interface ItemTypeGetter<D> {
        int getItemType(D item);
    }
}
