/*
 * Binds the chat container field of MessageChatActivity to its layout view, throwing when the id
 * is missing or is not a FrameLayout. unbind clears the field and may run only once.
 */
package com.altevex.xingtan.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevex.xingtan.R;

public class MessageChatActivity_ViewBinding implements Unbinder {
  private MessageChatActivity target;

  @UiThread
  public MessageChatActivity_ViewBinding(MessageChatActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageChatActivity_ViewBinding(MessageChatActivity target, View source) {
    this.target = target;

    target.chatMessageCft = Utils.findRequiredViewAsType(source, R.id.chat_message_cft, "field 'chatMessageCft'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMessageCft = null;
  }
}
