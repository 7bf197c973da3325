/*
 * Lists payee accounts. Each row shows an account name, account details and a bank logo from maps
 * keyed "AccName", "AccInfo" and "BankName". The logo is resolved through
 * BankUtils.getBankLogoRes, with a generic drawable as fallback, so every row gets a logo. The
 * delete icon is cached in the holder but not changed here. getView reuses recycled rows through a
 * TransferViewHolder tag.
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

import java.util.List;
import java.util.Map;

/**
 * *
 * 收款账户列表适配器
 */
public final class TransferListAdapter extends BaseAdapter {
    /**
     * 适配器数据
     */
    private List items;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    public TransferListAdapter(Context context, List items) {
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
        TransferViewHolder holder;
        if (convertView == null) {
            // New rows cache the two text views, the logo and the delete icon in a holder tied to
            // this adapter.
            holder = new TransferViewHolder(this);
            convertView = inflater.inflate(R.layout.transfer_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.transfer_item_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.transfer_item_content);
            holder.bankLogo = (ImageView) convertView.findViewById(R.id.transfer_item_img);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.transfer_item_imgDelete);
            convertView.setTag(holder);
        } else {
            holder = (TransferViewHolder) convertView.getTag();
        }
        Map item = (Map) items.get(position);

        String name = (String) item.get("AccName");
        String content = (String) item.get("AccInfo");
        String bankCode = (String) item.get("BankName");
        // The bank value from the "BankName" entry is mapped to a drawable. A result of 0 falls
        // back to banklogo, so a recycled row never keeps the previous bank's logo.
        int resId = BankUtils.getBankLogoRes(bankCode);
        if (resId != 0) {
            holder.bankLogo.setBackgroundResource(resId);
        } else {
            holder.bankLogo.setBackgroundResource(R.drawable.banklogo);
        }
        // Both texts are rewritten on every bind, replacing whatever a recycled row held.
        holder.nameView.setText(name);
        holder.contentView.setText(content);
        return convertView;
    }
}
