/*
 * Connects SocialChatFragment's annotated fields to views found in the given root view and routes
 * clicks on the two tab layouts to onViewClicked. The constructor looks up and casts each view,
 * and keeps the two clickable views so unbind can later detach their listeners. unbind then clears
 * every field. Each instance supports one bind followed by one unbind.
 */
package com.example.administrator.conveniencestore.model.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;
import com.valvivo.library.widget.viewpager.NoScrollViewNoPager;

public class SocialChatFragment_ViewBinding implements Unbinder {
  private SocialChatFragment target;

  /**
   * Kept only so unbind can remove the click listener, which captures target.
   */
  private View view2131296393;

  private View view2131296789;

  @UiThread
  public SocialChatFragment_ViewBinding(final SocialChatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view has
    // the wrong type, so the layout must contain all of these ids.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    target.directMessagesT = Utils.findRequiredViewAsType(source, R.id.direct_messages_t, "field 'directMessagesT'", TextView.class);
    target.directMessagesU = Utils.findRequiredViewAsType(source, R.id.direct_messages_u, "field 'directMessagesU'", TextView.class);
    view = Utils.findRequiredView(source, R.id.direct_messages, "field 'directMessages' and method 'onViewClicked'");
    target.directMessages = Utils.castView(view, R.id.direct_messages, "field 'directMessages'", LinearLayout.class);
    view2131296393 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemMessagesT = Utils.findRequiredViewAsType(source, R.id.system_messages_t, "field 'systemMessagesT'", TextView.class);
    target.systemMessagesU = Utils.findRequiredViewAsType(source, R.id.system_messages_u, "field 'systemMessagesU'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_messages, "field 'systemMessages' and method 'onViewClicked'");
    target.systemMessages = Utils.castView(view, R.id.system_messages, "field 'systemMessages'", LinearLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewNoPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialChatFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.directMessagesT = null;
    target.directMessagesU = null;
    target.directMessages = null;
    target.systemMessagesT = null;
    target.systemMessagesU = null;
    target.systemMessages = null;
    target.viewpager = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
  }
}
