/*
 * Lists accounts for the virtual card registration screen. Each item is a map with "Name",
 * "Content" and "CardNo" strings, shown in three text views of foreign__list_item. getView reuses
 * recycled rows through a ForeignAccountViewHolder tag and rewrites all three texts on each bind.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elririo.global.payment.R;

import java.util.List;
import java.util.Map;

/**
 * 虚拟卡注册 外资账户
 */
public final class ForeignAccountAdapter extends BaseAdapter {

    /**
     * 布局解析器
     */
    private LayoutInflater inflater;
    /**
     * 适配器数据
     */
    private List items;
    /**
     * 上下文对象
     */
    private Context context;

    public ForeignAccountAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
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
        ForeignAccountViewHolder holder;
        // The holder is tagged on a new row after all three text views are found, so a recycled
        // row returns a fully filled holder.
        if (convertView == null) {
            holder = new ForeignAccountViewHolder();
            convertView = inflater.inflate(R.layout.foreign__list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.tv_cardNo);
            convertView.setTag(holder);
        } else {
            holder = (ForeignAccountViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);
        // The values are cast to String, so a non-string value in the map throws
        // ClassCastException.
        String name = (String) item.get("Name");
        String content = (String) item.get("Content");
        String cardNo = (String) item.get("CardNo");

        // All three fields are written on every bind, so no text from a recycled row carries over.
        holder.nameView.setText(name);
        holder.contentView.setText(content);
        holder.cardNoView.setText(cardNo);
        return convertView;
    }
}
