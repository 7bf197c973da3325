/*
 * Binds the same map items and classify_item layout as the icon-only shortcut adapter, but also
 * caches a WebView from each row. Only the image is bound. A missing or zero "resId" is tolerated
 * instead of failing, and getView reuses recycled rows through a ClassifyWebViewHolder tag.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;

import java.util.List;
import java.util.Map;

/**
 * 首页助记图标适配器-WebView版
 */
public final class ClassifyWebAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 适配器数据
     */
    private List items;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    /**
     * @param context 上下文
     * @param items   填充数据
     */
    public ClassifyWebAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassifyWebViewHolder holder;
        if (convertView == null) {
            // The holder caches the image, WebView and text view of the new row. Later binds reach
            // them through the tag.
            holder = new ClassifyWebViewHolder();
            convertView = inflater.inflate(R.layout.classify_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.webView = (WebView) convertView.findViewById(R.id.itemWebview);
            holder.textView = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyWebViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);
        Object res = item.get("resId");
        // A missing "resId" maps to 0 instead of being unboxed, so an item without an icon does
        // not throw.
        int resId = null == res ? 0 : (Integer) res;
        // With 0, setImageResource is skipped, and the ImageView keeps whatever image it already
        // had.
        if (0 != resId) {
            holder.imageView.setImageResource(resId);
        }
        return convertView;
    }
}
