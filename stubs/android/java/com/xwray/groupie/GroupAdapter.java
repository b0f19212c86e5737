// Stand-in for the groupie library (not served by any registry here): only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups: each group's rows follow the previous group's.
 * An item's layout is its view type, and its holder comes from the item's createViewHolder.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();

    /** The item whose view type was asked last; RecyclerView creates its holder next. */
    private Item lastItemForViewType;

    public void add(Group group) {
        int start = getItemCount();
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the whole group that holds the row at this adapter position.
     */
    public void removeGroupAtAdapterPosition(int position) {
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            int count = groups.get(i).getItemCount();
            if (position < start + count) {
                groups.remove(i);
                notifyItemRangeRemoved(start, count);
                return;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No group at adapter position " + position);
    }

    private Item getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < start + count) return group.getItem(position - start);
            start += count;
        }
        throw new IndexOutOfBoundsException("No item at adapter position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = lastItemForViewType;
        if (item == null || item.getLayout() != viewType) {
            item = null;
            for (int i = 0; i < getItemCount() && item == null; i++) {
                if (getItem(i).getLayout() == viewType) item = getItem(i);
            }
            if (item == null) throw new IllegalStateException("No item with layout " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    public void onViewRecycled(VH holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }
}
