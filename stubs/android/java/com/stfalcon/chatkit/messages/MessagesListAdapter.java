// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages, newest first (position 0 is drawn at the bottom by MessagesList), with a date header
 * above each day's messages. A message whose user id is the sender id is outgoing; a message with
 * an image url uses the image holders. A long click starts selecting once selection mode is on;
 * while something is selected a click toggles the message.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DATE_HEADER = 0;
    private static final int VIEW_TYPE_INCOMING_TEXT = 1;
    private static final int VIEW_TYPE_OUTCOMING_TEXT = 2;
    private static final int VIEW_TYPE_INCOMING_IMAGE = 3;
    private static final int VIEW_TYPE_OUTCOMING_IMAGE = 4;

    private final String senderId;
    private final HoldersConfig holders;
    private final ImageLoader imageLoader;

    private final List<MESSAGE> messages = new ArrayList<>();
    /** Rows as shown: a MESSAGE or the Date of a header. */
    private final List<Object> rows = new ArrayList<>();
    private final Set<MESSAGE> selected = new HashSet<>();
    private final List<Integer> clickableViewIds = new ArrayList<>();
    private final List<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new ArrayList<>();

    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private OnMessageViewClickListener<MESSAGE> onMessageViewClickListener;

    private RecyclerView recyclerView;
    private int loadMorePage;
    private int loadMoreRequestedAt = -1;
    private final RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // The oldest row is the last one; reaching it asks once per list size for more.
            if (loadMoreListener == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) return;
            int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
            // This stub asks for more only when the very last row is visible; ChatKit's own scroll
            // listener asks once the last visible row is within a few rows of the end.
            if (last == getItemCount() - 1 && loadMoreRequestedAt != messages.size()) {
                loadMoreRequestedAt = messages.size();
                loadMoreListener.onLoadMore(++loadMorePage, messages.size());
            }
        }
    };

    public MessagesListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    /** Adds a newer message below the others; scroll brings the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        // This stub rebuilds every row and calls notifyDataSetChanged, so no insert animation
        // runs; ChatKit inserts the new rows and notifies only that inserted range.
        rebuildRows();
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages above the others; reverse when they come oldest first. */
    public void addToEnd(List<MESSAGE> olderMessages, boolean reverse) {
        // This stub reverses a copy, so the caller's list keeps its order; ChatKit calls
        // Collections.reverse on the list that is passed in.
        List<MESSAGE> older = new ArrayList<>(olderMessages);
        if (reverse) Collections.reverse(older);
        messages.addAll(older);
        rebuildRows();
    }

    public void enableSelectionMode(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** The selected messages, newest first. */
    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> result = new ArrayList<>();
        for (MESSAGE message : messages) {
            if (selected.contains(message)) result.add(message);
        }
        return result;
    }

    public void unselectAllItems() {
        selected.clear();
        notifyDataSetChanged();
        if (selectionListener != null) selectionListener.onSelectionChanged(0);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
        notifyDataSetChanged();
    }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        this.onMessageViewClickListener = onMessageViewClickListener;
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        clickableViewIds.add(viewId);
        viewClickListeners.add(onMessageViewClickListener);
    }

    private void rebuildRows() {
        rows.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            rows.add(message);
            Date day = message.getCreatedAt();
            Date olderDay = i + 1 < messages.size() ? messages.get(i + 1).getCreatedAt() : null;
            // The header goes above the oldest message of its day.
            if (day != null && (olderDay == null || !DateFormatter.isSameDay(day, olderDay))) rows.add(day);
        }
        notifyDataSetChanged();
    }

    private void toggleSelection(MESSAGE message) {
        if (!selected.remove(message)) selected.add(message);
        notifyItemChanged(rows.indexOf(message));
        selectionListener.onSelectionChanged(selected.size());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof Date) return VIEW_TYPE_DATE_HEADER;
        MESSAGE message = (MESSAGE) row;
        boolean outcoming = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        boolean image = message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null;
        if (image) return outcoming ? VIEW_TYPE_OUTCOMING_IMAGE : VIEW_TYPE_INCOMING_IMAGE;
        return outcoming ? VIEW_TYPE_OUTCOMING_TEXT : VIEW_TYPE_INCOMING_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            // This stub builds a plain centred dark grey TextView for each date header; ChatKit
            // inflates its own date header layout into a header view holder.
            TextView header = new TextView(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setGravity(Gravity.CENTER);
            header.setPadding(0, 16, 0, 16);
            header.setTextColor(Color.DKGRAY);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        HoldersConfig.Holder config = holders.configs[viewType];
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            try {
                return config.holderClass.getConstructor(View.class, Object.class).newInstance(view, config.payload);
            } catch (NoSuchMethodException e) {
                return config.holderClass.getConstructor(View.class).newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + config.holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            Date date = (Date) row;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date)
                    : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            return;
        }
        final MESSAGE message = (MESSAGE) row;
        MessageHolders.BaseMessageViewHolder messageHolder = (MessageHolders.BaseMessageViewHolder) holder;
        messageHolder.imageLoader = imageLoader;
        messageHolder.selected = selected.contains(message);
        messageHolder.onBind(message);

        holder.itemView.setOnLongClickListener(v -> {
            // With no selection listener this stub returns false and does nothing else; ChatKit
            // passes the long click to its long-click listeners and returns true.
            if (selectionListener == null) return false;
            toggleSelection(message);
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (selectionListener != null && !selected.isEmpty()) toggleSelection(message);
            else if (onMessageViewClickListener != null) onMessageViewClickListener.onMessageViewClick(v, message);
        });
        for (int i = 0; i < clickableViewIds.size(); i++) {
            View view = holder.itemView.findViewById(clickableViewIds.get(i));
            OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.get(i);
            if (view != null) view.setOnClickListener(v -> listener.onMessageViewClick(v, message));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(loadMoreScrollListener);
        this.recyclerView = null;
    }

    /**
     * Which holder class and layout each kind of message uses. The payload is handed to a holder
     * that has a (View, Object) constructor.
     */
    public static class HoldersConfig {

        private static class Holder {
            Class<? extends MessageHolders.BaseMessageViewHolder> holderClass;
            int layout;
            Object payload;

            Holder(Class<? extends MessageHolders.BaseMessageViewHolder> holderClass, int layout) {
                this.holderClass = holderClass;
                this.layout = layout;
            }
        }

        private final Holder[] configs = {
                null,
                new Holder(MessageHolders.IncomingTextMessageViewHolder.class, R.layout.item_incoming_text_message),
                new Holder(MessageHolders.OutcomingTextMessageViewHolder.class, R.layout.item_outcoming_text_message),
                new Holder(MessageHolders.IncomingImageMessageViewHolder.class, R.layout.item_incoming_image_message),
                new Holder(MessageHolders.OutcomingImageMessageViewHolder.class, R.layout.item_outcoming_image_message),
        };

        public void setIncomingTextHolder(Class<? extends MessageHolders.BaseMessageViewHolder> holder, Object payload) {
            configs[VIEW_TYPE_INCOMING_TEXT].holderClass = holder;
            configs[VIEW_TYPE_INCOMING_TEXT].payload = payload;
        }

        public void setOutcomingTextConfig(Class<? extends MessageHolders.BaseMessageViewHolder> holder, int layout) {
            configs[VIEW_TYPE_OUTCOMING_TEXT].holderClass = holder;
            configs[VIEW_TYPE_OUTCOMING_TEXT].layout = layout;
        }

        public void setOutcomingImageHolder(Class<? extends MessageHolders.BaseMessageViewHolder> holder, Object payload) {
            configs[VIEW_TYPE_OUTCOMING_IMAGE].holderClass = holder;
            configs[VIEW_TYPE_OUTCOMING_IMAGE].payload = payload;
        }
    }

    public interface SelectionListener {

        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {

        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {

        void onMessageViewClick(View view, MESSAGE message);
    }

    /** Turns a message into text, e.g. for copying. */
    public interface Formatter<MESSAGE> {

        String format(MESSAGE message);
    }
}
