package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image and text views of one shortcut row.
 */
final class ClassifyIconViewHolder {
	ImageView imageView;
	TextView textView;
}
