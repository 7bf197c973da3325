package elririo.global.payment.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a PopMenu: text, background and click listener.
 */
public class PopMenuItem {

	/**
	 * Package-private, read directly by PopMenu.show.
	 */
	String text;
	/**
	 * A null drawable keeps the default button background.
	 */
	Drawable drawable;
	View.OnClickListener onClickListener;

	public PopMenuItem() {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
