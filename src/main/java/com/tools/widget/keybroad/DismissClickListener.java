/*
 * Closes the owner's keyboard on click and scrolls the password editor back by scrollOffset,
 * reading it before zeroing so the scroll is really undone.
 */
package com.tools.widget.keybroad;

import android.view.View;

/** 关闭键盘监听 */
final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(PasswordKeyboardPopup passwordkeyboardpopup) {
        owner = passwordkeyboardpopup;
    }

    @Override
    public final void onClick(View view) {
        owner.passwordEditor.keyboard.dismiss();
        owner.passwordEditor.scrollBy(-owner.passwordEditor.scrollOffset);
        owner.passwordEditor.scrollOffset = 0;
    }

    // 所属弹窗
    final PasswordKeyboardPopup owner;
}
