// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows dialogs in the given row layout through the given holder class, which is created with its
 * (View) constructor.
 */
public class DialogsListAdapter<DIALOG extends IDialog<?>>
        extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder<DIALOG>> {

    private final List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final Class<? extends DialogViewHolder<DIALOG>> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;

    public DialogsListAdapter(int itemLayoutId, Class<? extends DialogViewHolder<DIALOG>> holderClass,
                              ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    public void addItems(List<DIALOG> dialogs) {
        int start = items.size();
        items.addAll(dialogs);
        notifyItemRangeInserted(start, dialogs.size());
    }

    public List<DIALOG> getItems() {
        return items;
    }

    public OnDialogClickListener<DIALOG> getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DialogViewHolder<DIALOG> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            // Only a public (View) constructor is found here, since getConstructor skips the
            // others; the library looks up the declared constructor and makes it accessible.
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(DialogViewHolder<DIALOG> holder, int position) {
        holder.imageLoader = imageLoader;
        holder.onDialogClickListener = onDialogClickListener;
        holder.onBind(items.get(position));
    }

    public interface OnDialogClickListener<DIALOG extends IDialog<?>> {

        void onDialogClick(DIALOG dialog);
    }

    /**
     * Fills the row's standard views (those the layout has) and sends a click on the row to the
     * listener that is set at the time of the click.
     */
    public static class DialogViewHolder<DIALOG extends IDialog<?>> extends RecyclerView.ViewHolder {

        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected TextView tvName;
        protected ImageView ivAvatar;
        protected TextView tvLastMessage;
        protected TextView tvBubble;
        protected View divider;
        protected TextView tvDate;

        public DialogViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.dialogName);
            ivAvatar = itemView.findViewById(R.id.dialogAvatar);
            tvLastMessage = itemView.findViewById(R.id.dialogLastMessage);
            tvBubble = itemView.findViewById(R.id.dialogUnreadBubble);
            divider = itemView.findViewById(R.id.dialogDivider);
            tvDate = itemView.findViewById(R.id.dialogDate);
        }

        public void onBind(final DIALOG dialog) {
            if (tvName != null) tvName.setText(dialog.getDialogName());
            if (ivAvatar != null && imageLoader != null) imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), null);
            IMessage lastMessage = dialog.getLastMessage();
            if (tvLastMessage != null) tvLastMessage.setText(lastMessage == null ? null : lastMessage.getText());
            if (tvDate != null) {
                tvDate.setText(lastMessage == null || lastMessage.getCreatedAt() == null ? null
                        : DateFormatter.format(lastMessage.getCreatedAt(), DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            }
            // The count is shown even when it is 0, while the library hides the unread bubble when
            // there are no unread messages.
            if (tvBubble != null) tvBubble.setText(String.valueOf(dialog.getUnreadCount()));
            itemView.setOnClickListener(v -> {
                if (onDialogClickListener != null) onDialogClickListener.onDialogClick(dialog);
            });
        }
    }
}
