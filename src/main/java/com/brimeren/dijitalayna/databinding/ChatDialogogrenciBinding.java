/*
 * Holds typed references to the views of the chat_dialogogrenci layout, whose root is a
 * RelativeLayout, so callers reach its thirteen id-bearing children without their own lookups.
 * Both inflate overloads build the view tree and pass its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves each child id in a fixed order and either
 * builds the binding from all of them or throws a NullPointerException naming the first id not
 * found, so an instance never holds a null view. Every field is final and set once in the private
 * constructor.
 */
package com.brimeren.dijitalayna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.utils.ShapeImageView;
import com.brimeren.dijitalayna.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatDialogogrenciBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as dialogContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView dialogAvatar;

  /**
   * This view is not looked up by id: bind assigns the root itself here rather than searching
   * among the children.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final FrameLayout dialogDividerContainer;

  @NonNull
  public final TextView dialogLastMessage;

  @NonNull
  public final ShapeImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogUnreadBubble;

  @NonNull
  public final ImageView idCall;

  @NonNull
  public final ImageView idMesaj;

  @NonNull
  public final TextView txtDersName;

  @NonNull
  public final TextView txtPersonName;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ChatDialogogrenciBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView dialogAvatar, @NonNull RelativeLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull View dialogDivider,
      @NonNull FrameLayout dialogDividerContainer, @NonNull TextView dialogLastMessage,
      @NonNull ShapeImageView dialogLastMessageUserAvatar, @NonNull TextView dialogName,
      @NonNull TextView dialogTitle, @NonNull TextView dialogUnreadBubble, @NonNull ImageView idCall,
      @NonNull ImageView idMesaj, @NonNull TextView txtDersName, @NonNull TextView txtPersonName) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDivider = dialogDivider;
    this.dialogDividerContainer = dialogDividerContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogTitle = dialogTitle;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.idCall = idCall;
    this.idMesaj = idMesaj;
    this.txtDersName = txtDersName;
    this.txtPersonName = txtPersonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without a container's layout params and is left detached,
   * so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ChatDialogogrenciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogogrenciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs, while the parent still supplies layout params; the attach happens below,
    // where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_dialogogrenci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogogrenciBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because the lookups run in this order, if dialogDate and dialogName are both missing, the
      // exception names dialogDate.
      id = R.id.dialogAvatar;
      CircleImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.dialogDate;
      TextView dialogDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogDate == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogDividerContainer;
      FrameLayout dialogDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDividerContainer == null) {
        break missingId;
      }

      id = R.id.dialogLastMessage;
      TextView dialogLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = R.id.dialogLastMessageUserAvatar;
      ShapeImageView dialogLastMessageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessageUserAvatar == null) {
        break missingId;
      }

      id = R.id.dialogName;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogUnreadBubble;
      TextView dialogUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.id_call;
      ImageView idCall = ViewBindings.findChildViewById(rootView, id);
      if (idCall == null) {
        break missingId;
      }

      id = R.id.id_mesaj;
      ImageView idMesaj = ViewBindings.findChildViewById(rootView, id);
      if (idMesaj == null) {
        break missingId;
      }

      id = R.id.txt_dersName;
      TextView txtDersName = ViewBindings.findChildViewById(rootView, id);
      if (txtDersName == null) {
        break missingId;
      }

      id = R.id.txt_personName;
      TextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for the rootView
      // field, so rootView and dialogContainer end up as the same view.
      return new ChatDialogogrenciBinding((RelativeLayout) rootView, dialogAvatar, dialogContainer,
          dialogDate, dialogDivider, dialogDividerContainer, dialogLastMessage,
          dialogLastMessageUserAvatar, dialogName, dialogTitle, dialogUnreadBubble, idCall, idMesaj,
          txtDersName, txtPersonName);
    }
    // Turns the numeric id into its resource name, such as "com.brimeren.dijitalayna:id/dialogDate",
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
