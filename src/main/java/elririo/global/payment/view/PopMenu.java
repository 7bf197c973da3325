package elririo.global.payment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up menu under an anchor view: one button a PopMenuItem, stacked vertically.
 */
public class PopMenu {

	private final View anchor;
	/**
	 * Buttons are built only in show(), so items added later appear on the next show().
	 */
	private final List<PopMenuItem> items = new ArrayList<PopMenuItem>();
	private PopupWindow window;

	public PopMenu(View anchor) {
		this.anchor = anchor;
	}

	public void addItem(PopMenuItem item) {
		items.add(item);
	}

	public void show() {
		Context context = anchor.getContext();
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		for (PopMenuItem item : items) {
			Button button = new Button(context);
			button.setText(item.text);
			if (item.drawable != null) {
				button.setBackgroundDrawable(item.drawable);
			}
			button.setOnClickListener(item.onClickListener);
			content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Focusable, so the back key closes the window.
		window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background. On older Android versions, PopupWindow closes on an outside
		// touch only when a background is set.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
		// Each show() makes a new window. The field keeps only the latest, and close() acts on
		// that one.
		window.showAsDropDown(anchor);
	}

	public void close() {
		// Does nothing before the first show() or after the window is gone.
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}
}
