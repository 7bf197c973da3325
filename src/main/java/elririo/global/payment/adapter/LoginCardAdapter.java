/*
 * Shows virtual cards on the login screen. Each CardItem gives a logo, found by drawable name, a
 * display name and a card number. Cards with missing or short numbers get a fixed "GLOBAL CASH"
 * name and a placeholder number. Long numbers with a Global prefix can be formatted when the
 * adapter is built with masked set. Both number views receive the same text, and only one of them
 * is shown.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.CardItem;
import elririo.global.payment.util.CardTextUtil;

import java.util.List;

/**
 * 虚拟卡列表登陆时适配器
 */

public final class LoginCardAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 适配器数据
     */
    private List items;

    /**
     * Fixed at construction. When true, valid Global card numbers pass through
     * CardTextUtil.formatCardNumber; otherwise numbers are shown raw.
     */
    private boolean masked;

    public LoginCardAdapter(Context context, List items, boolean masked) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.masked = masked;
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
        LoginCardViewHolder holder;
        if (convertView == null) {
            // 装载一个布局
            convertView = inflater.inflate(R.layout.login_galley_item, null);
            holder = new LoginCardViewHolder(this);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_vcn_card);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cardName);
            holder.cardIdView = (TextView) convertView.findViewById(R.id.tv_cardId);
            holder.cardIdNoView = (TextView) convertView.findViewById(R.id.tv_cardIdNo);
            convertView.setTag(holder);
        } else {
            holder = (LoginCardViewHolder) convertView.getTag();
        }
        // The OCR typeface is loaded from assets on every bind and applied to both the number and
        // name views.
        Typeface tf = Typeface
                .createFromAsset(context.getAssets(), "fonts/" + "OCRASTD.OTF");
        holder.cardIdView.setTypeface(tf);
        holder.nameView.setTypeface(tf);
        CardItem item = (CardItem) items.get(position);
        String cardno = item.getCardNo();
        String name = item.getName();
        String imgName = item.getImageName();
        // The drawable is looked up by its name at runtime. An unknown name yields 0, which clears
        // the logo background. The id is also kept on the logo's tag.
        int resId = context.getResources().getIdentifier(imgName, "drawable",
                context.getPackageName());
        holder.logoView.setBackgroundResource(resId);
        holder.logoView.setTag(resId);

        // Numbers equal to "531948" or "5387", or shorter than 16 characters, all show "GLOBAL
        // CASH". Only 16+ character numbers fall through to the item's own name, or to "" when
        // that name is null.
        if (cardno != null && (cardno.equals("531948") || cardno.equals("5387"))) {
            holder.nameView.setText("GLOBAL CASH");
        } else if (cardno != null && cardno.length() < 16) {
            holder.nameView.setText("GLOBAL CASH");
        } else if (name != null) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }

        String cardId = cardno;
        // The emptiness check runs first, so the length and prefix checks below run only when
        // CardTextUtil.isEmpty returns false. An empty number gets the fixed placeholder.
        if (CardTextUtil.isEmpty(cardno))
            cardId = "5387 **** **** ****";
        else if (cardno.length() < 16) { // 无效cardno
            cardId = "5387 **** **** ****";
        } else if (cardno.startsWith("531948") || cardno.startsWith("5387")) { // Global卡号
            // For example, "5387123412341234" is formatted only when masked is true; otherwise it
            // stays as given. Numbers of 16+ characters without these prefixes are always shown
            // raw.
            if (masked) cardId = CardTextUtil.formatCardNumber(cardno);
        }
        // 设置卡ID
        holder.cardIdNoView.setText(cardId);
        holder.cardIdView.setText(cardId);

        // Visibility is reset on every bind, so the number is always shown in cardIdView and its
        // twin cardIdNoView stays hidden.
        holder.cardIdView.setVisibility(View.VISIBLE);
        holder.cardIdNoView.setVisibility(View.GONE);
        return convertView;
    }

}
