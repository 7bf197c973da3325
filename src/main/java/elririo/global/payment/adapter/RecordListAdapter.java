/*
 * Lists transaction records from maps with fixed keys: trade name, time, amount with currency, and
 * balance with its currency. Rows alternate between two backgrounds. The list can be swapped
 * through updateItems, which triggers a redraw. getView reuses recycled rows through a
 * RecordViewHolder tag.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;

import java.util.List;
import java.util.Map;

/***
 *
 * 交易记录列表适配器
 */
public final class RecordListAdapter extends BaseAdapter {
    /**
     * 适配器数据
     */
    private List items;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    /**
     * @param context 上下文对象
     * @param items   填充数据
     */
    public RecordListAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 填充新数据
     */
    public final void updateItems(List list) {
        // A null list is ignored, and the current data stays in place. Otherwise the reference is
        // replaced and notifyDataSetChanged makes the attached list rebind its rows.
        if (null != list) {
            this.items = list;
            notifyDataSetChanged();
        }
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
        RecordViewHolder holder;
        // New rows cache the four text views and the row layout, whose background is switched
        // below.
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.record_list_item, null);
            // 类型
            holder.typeView = (TextView) convertView.findViewById(R.id.item_type);
            // 时间
            holder.timeView = (TextView) convertView.findViewById(R.id.item_time);
            // 余额
            holder.balanceView = (TextView) convertView.findViewById(R.id.item_yu_e);
            // 交易金额
            holder.amountView = (TextView) convertView.findViewById(R.id.item_jiao_yi_jin_e);
            // 条目渐变
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_record_layout);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);
        holder.typeView.setText((CharSequence) item.get("TradeName"));
        // The amount and currency are joined without a space and coloured through an HTML font
        // tag. For example, "12.50" and "USD" render as "12.50USD" in the fixed hex colour. A null
        // value shows as "null".
        holder.amountView.setText(Html.fromHtml("<font color=" + '#'
                + "ea5604" + ">"
                + (String) item.get("OrgDealFee") + (String) item.get("CurrName") // 交易币种
                + "</font> "));
        holder.timeView.setText((CharSequence) item.get("AppTime"));
        // Builds text like "余额 300.00 USD" from the balance and its currency, joined by single
        // spaces.
        holder.balanceView.setText("余额" + ' ' + (String) item.get("Balance") + ' '
                + (String) item.get("loginCoinType")); // 余额币种
        // Even positions get admin_center and odd ones admin_center2. The background is set on
        // every bind, so recycled rows follow their new position.
        if (position % 2 == 0) {
            holder.layout.setBackgroundResource(R.drawable.admin_center);
        } else {
            holder.layout.setBackgroundResource(R.drawable.admin_center2);
        }
        return convertView;
    }

}
