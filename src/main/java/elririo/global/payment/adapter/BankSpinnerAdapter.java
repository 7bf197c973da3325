/*
 * Feeds PaymentKeyValue items to a spinner using two layouts: a closed row that shows only the
 * value text, and a drop-down row that adds a bank logo. The logo is resolved through
 * BankUtils.getBankLogoRes from the same value. Both views reuse a recycled row through a
 * BankSpinnerViewHolder tag. Each path fills only the holder fields it looked up itself.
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
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.model.PaymentKeyValue;

import java.util.List;

public final class BankSpinnerAdapter extends BaseAdapter {
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 适配器数据
     */
    private List items;

    /**
     * 构造方法
     */
    public BankSpinnerAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return items.indexOf(position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BankSpinnerViewHolder holder;
        // The closed row inflates simple_spinner_item and caches its image and text views. The
        // icon found here is never set by this method.
        if (convertView == null) {
            // 装载一个布局
            convertView = inflater.inflate(R.layout.simple_spinner_item, null);
            holder = new BankSpinnerViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.simple_img);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.simple_txt);
            convertView.setTag(holder);
        } else {
            holder = (BankSpinnerViewHolder) convertView
                    .getTag();
        }
        // Items must be PaymentKeyValue, and only their value is displayed.
        PaymentKeyValue item = (PaymentKeyValue) items.get(position);
        holder.textView.setText(item.getValue());
        return convertView;
    }

    /**
     * The drop-down rows use their own layout and ids. Their holder fills checkText and iconView
     * instead of textView.
     */
    public final View getDropDownView(int position, View convertView,
                                      ViewGroup parent) {
        BankSpinnerViewHolder holder;
        if (convertView == null) {
            holder = new BankSpinnerViewHolder(this);
            // 装载一个布局
            convertView = inflater.inflate(R.layout.simple_spinner_dropdown_item,
                    null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.simple_dropdown_img);
            holder.checkText = (TextView) convertView
                    .findViewById(R.id.simple_dropdown_checkTxt);
            convertView.setTag(holder);
        } else {
            holder = (BankSpinnerViewHolder) convertView
                    .getTag();
        }
        PaymentKeyValue item = (PaymentKeyValue) items.get(position);
        holder.checkText.setText(item.getValue());
        // A result of 0 means no logo is known for this value. The icon is then hidden rather than
        // left with a stale background, and visibility is set on both branches for recycled rows.
        int resId = BankUtils.getBankLogoRes(item.getValue());
        if (resId != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setBackgroundResource(resId);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
