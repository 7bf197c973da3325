/*
 * Scrolls the editor's root view vertically by a fixed pixel offset. EditPasswd posts it to the UI
 * thread to lift the content and to restore it.
 */
package com.tools.widget.keybroad;

final class ScrollByRunnable implements Runnable {
  private final int offset;
  final EditPasswd editor;

  ScrollByRunnable(EditPasswd virtualKeyboard, int offset) {
    this.editor = virtualKeyboard;
    this.offset = offset;
  }

  @Override
  public final void run() {
    this.editor.getRootView().scrollBy(0, this.offset);
  }
}
