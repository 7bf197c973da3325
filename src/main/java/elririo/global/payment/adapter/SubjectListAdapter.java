/*
 * Shows items from maps in subject_item rows. Only the "time" value is bound; the discount and
 * description views are looked up and cached but not filled here. getView reuses recycled rows
 * through a SubjectViewHolder tag that also refers back to this adapter.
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

public final class SubjectListAdapter extends BaseAdapter {
    /**
     * 适配器数据
     */
    private List items;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    public SubjectListAdapter(Context context, List items) {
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
        SubjectViewHolder holder;
        if (convertView == null) {
            // The holder keeps a reference to this adapter and caches the three text views of the
            // new row.
            holder = new SubjectViewHolder(this);
            // 装载一个布局
            convertView = inflater.inflate(R.layout.subject_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.discountView = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);
        // The value must be a CharSequence, or this cast throws. The other two views keep whatever
        // text the layout or a recycled row gave them.
        holder.timeView.setText((CharSequence) item.get("time"));
        return convertView;
    }

}
