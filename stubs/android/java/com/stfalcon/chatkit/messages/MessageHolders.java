// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The view holders of the messages list. Each finds its views by the ChatKit ids (messageText,
 * messageTime, messageUserAvatar, image, bubble); a layout may leave out any of them.
 */
public final class MessageHolders {

    private MessageHolders() {
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

        /** Set by the adapter before each onBind. */
        ImageLoader imageLoader;
        boolean selected;

        private final Drawable background;
        protected View bubble;
        protected TextView time;
        protected ImageView userAvatar;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
            background = itemView.getBackground();
            bubble = itemView.findViewById(R.id.bubble);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        /** Shows the time, the sender's avatar and whether the message is selected. */
        public void onBind(MESSAGE message) {
            itemView.setSelected(selected);
            if (selected) itemView.setBackgroundColor(Color.argb(0x44, 0x21, 0x96, 0xF3));
            else itemView.setBackground(background);
            if (time != null) {
                time.setText(message.getCreatedAt() == null ? ""
                        : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
            }
            // The avatar is loaded for every message, outgoing ones included, even when its url is
            // null or empty; the library hides an incoming message's avatar view when there is no
            // avatar to load.
            if (userAvatar != null && imageLoader != null) {
                imageLoader.loadImage(userAvatar, message.getUser().getAvatar(), null);
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {

        protected ImageView image;

        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getImageUrl(), null);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {

        protected ImageView image;

        public OutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getImageUrl(), null);
        }
    }
}
