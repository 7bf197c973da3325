/*
 * Builds and shows a fresh share popup each time the share button is tapped. It inflates the popup
 * layout into a new focusable PopupWindow that spans the screen width. The window is stored in the
 * activity's sharePopup so the activity's share handlers and menu toggle can reach it. It is shown
 * at the bottom of the parent layout.
 */
package com.brividex.share;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import elririo.global.payment.R;

final class ShareMenuListener
  implements View.OnClickListener
{
  final ShareHomeActivity activity;

  ShareMenuListener(ShareHomeActivity paramShareHomeActivity)
  {
    this.activity = paramShareHomeActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    View localView = this.activity.getLayoutInflater().inflate(R.layout.share_menu_popup, null);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window takes the full width and its
    // content's height.
    this.activity.sharePopup = new PopupWindow(localView, -1, -2, true);
    this.activity.sharePopup.setFocusable(true);
    
    // A translucent black background with alpha 0xB0.
    ColorDrawable cd = new ColorDrawable(0xB0000000);
    this.activity.sharePopup.setBackgroundDrawable(cd);
    
    this.activity.sharePopup.setFocusable(true);
    this.activity.sharePopup.update();
    
    PopupWindow localPopupWindow = this.activity.sharePopup;
    View parentView = this.activity.findViewById(R.id.share_home_parent_layout);
    int xOffset = 0;
    int yOffset = 0;
    // On devices that report a smart bar, the popup is raised 68 pixels above the bottom edge.
    if (ShareHomeActivity.hasSmartBar()) {
    	yOffset = 68;
    }
    localPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, xOffset, yOffset);
  }
}
