// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.R;

/**
 * An attachment button, a text field and a send button in a row. Send hands the text to the input
 * listener and clears the field when the listener accepts it; a blank text is not sent.
 */
public class MessageInput extends LinearLayout {

    private static final long TYPING_TIMEOUT_MILLIS = 1500;

    private final EditText messageInput;
    private final Button messageSendButton;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    private TypingListener typingListener;
    private boolean typing;
    private final Runnable stopTyping = () -> {
        typing = false;
        if (typingListener != null) typingListener.onStopTyping();
    };

    /**
     * The attrs are passed only to the superclass, so XML styling and the typing delay cannot be
     * set, unlike the library, which reads them from its own attributes.
     */
    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The attachment button is always shown here, while the library hides it unless its layout
        // attribute turns it on.
        Button attachmentButton = new Button(context);
        attachmentButton.setId(R.id.attachmentButton);
        attachmentButton.setText("Ekle");
        attachmentButton.setOnClickListener(v -> {
            if (attachmentsListener != null) attachmentsListener.onAddAttachments();
        });
        addView(attachmentButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageInput = new EditText(context);
        messageInput.setId(R.id.messageInput);
        messageInput.setHint("Mesaj");
        messageInput.setMaxLines(5);
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        messageSendButton = new Button(context);
        messageSendButton.setId(R.id.messageSendButton);
        messageSendButton.setText("Gönder");
        messageSendButton.setEnabled(false);
        messageSendButton.setOnClickListener(v -> submit());
        addView(messageSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageSendButton.setEnabled(s.toString().trim().length() > 0);
                if (s.length() == 0) return;
                if (!typing) {
                    typing = true;
                    if (typingListener != null) typingListener.onStartTyping();
                }
                removeCallbacks(stopTyping);
                postDelayed(stopTyping, TYPING_TIMEOUT_MILLIS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submit() {
        // A copy, so that a listener that keeps the text still has it after the field is cleared.
        String text = messageInput.getText().toString();
        if (text.trim().isEmpty()) return;
        if (inputListener != null && inputListener.onSubmit(text)) messageInput.setText("");
        removeCallbacks(stopTyping);
        if (typing) stopTyping.run();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public interface InputListener {

        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {

        void onAddAttachments();
    }

    public interface TypingListener {

        void onStartTyping();

        void onStopTyping();
    }
}
