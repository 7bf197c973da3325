/*
 * Shows one icon per item in a grid or list of home-screen shortcuts. Items are maps whose "resId"
 * entry holds a drawable id. getView reuses recycled rows through a ClassifyIconViewHolder tag and
 * sets only the image. The text view is looked up and cached but not filled here.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;

import java.util.List;
import java.util.Map;

/**
 * 首页助记图标适配器
 */
public final class ClassifyIconAdapter extends BaseAdapter {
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
    public ClassifyIconAdapter(Context context, List items) {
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
        // Ids are the raw positions.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassifyIconViewHolder holder;
        // New rows inflate classify_item and cache its image and text views in the holder tag.
        if (convertView == null) {
            holder = new ClassifyIconViewHolder();
            convertView = inflater.inflate(R.layout.classify_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.textView = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyIconViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);
        // The map must hold an Integer under "resId". A missing entry gives null, and unboxing it
        // throws.
        int resId = (Integer) item
                .get("resId");
        holder.imageView.setImageResource(resId);
        return convertView;
    }
}
