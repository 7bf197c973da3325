/*
 * Binds a list of TradeRecord objects to card rows in a list or gallery. Each row shows a bank
 * logo chosen from a prefix of the record's trade type, a masked card number in an OCR asset font,
 * and two icons driven by AutoInfoManager. getView reuses a recycled row through its
 * BankCardViewHolder tag and then overwrites every bound value for the new position. It also
 * stores the record's fields as view tags on the logo, link icon and number views.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.relevance.AutoDepositInfo;
import elririo.global.payment.ui.relevance.AutoInfoManager;

import java.util.List;

/**
 * 卡列表适配器
 */
public final class BankCardAdapter extends BaseAdapter {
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
    public BankCardAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        // The inflater is built once from the context and shared by every getView call.
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        // The list is read live on every call, so it must be set and non-null before the adapter
        // is attached.
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Ids are the raw positions, so they shift whenever the list changes.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are cached in a holder on the row's tag. Later calls only read that holder
        // back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mybar_galley_item, null);
            holder = new BankCardViewHolder();
            holder.cardNumber = (TextView) convertView.findViewById(R.id.tv_gallery_cardId);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_gallery_logo);
            holder.linkIcon = (ImageView) convertView.findViewById(R.id.iv_gallery_link);
            holder.autoIcon = (ImageView) convertView.findViewById(R.id.autoIv);
            holder.actualIcon = (ImageView) convertView.findViewById(R.id.actualIv);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        // Items must be TradeRecord instances; any other element type fails this cast.
        TradeRecord record = (TradeRecord) items.get(position);
        // 设置银行logo
        String bankCode = record.getTradeType();
        // The logo is only set when the trade type is non-null and non-empty.
        if (null != bankCode && !"".equals(bankCode)) {
            ImageView iconIv = holder.logo;
            int res = 0;
            // Prefixes are tested in order and the first match wins. For example, "80012..." skips
            // every three-digit prefix and lands on bank_pudong. When no prefix matches, res stays
            // 0.
            if (bankCode.startsWith("102")) {
                res = R.drawable.bank_commercial;
            } else if (bankCode.startsWith("104")) {
                res = R.drawable.bank_china;
            } else if (bankCode.startsWith("309")) {
                res = R.drawable.bank_industrial;
            } else if (bankCode.startsWith("105")) {
                res = R.drawable.bank_construction;
            } else if (bankCode.startsWith("306")) {
                res = R.drawable.bank_development;
            } else if (bankCode.startsWith("303")) {
                res = R.drawable.bank_everbright;
            } else if (bankCode.startsWith("305")) {
                res = R.drawable.bank_minsheng;
            } else if (bankCode.startsWith("302")) {
                res = R.drawable.bank_citic;
            } else if (bankCode.startsWith("304")) {
                res = R.drawable.bank_huaxia;
            } else if (bankCode.startsWith("308")) {
                res = R.drawable.bank_merchants;
            } else if (bankCode.startsWith("103")) {
                res = R.drawable.bank_agricultural;
            } else if (bankCode.startsWith("301")) {
                res = R.drawable.bank_communications;
            } else if (bankCode.startsWith("307")) {
                res = R.drawable.bank_shenzhen;
            } else if (bankCode.startsWith("313")) {
                res = R.drawable.bank_guangzhou;
            } else if (bankCode.startsWith("402")) {
                res = R.drawable.bank_ruralcommercial;
            } else if (bankCode.startsWith("403")) {
                res = R.drawable.bank_postalsavings;
            } else if (bankCode.startsWith("80001")) {
                res = R.drawable.bank_commercial;
            } else if (bankCode.startsWith("80002")) {
                res = R.drawable.bank_china;
            } else if (bankCode.startsWith("80003")) {
                res = R.drawable.bank_industrial;
            } else if (bankCode.startsWith("80004")) {
                res = R.drawable.bank_construction;
            } else if (bankCode.startsWith("80008")) {
                res = R.drawable.bank_development;
            } else if (bankCode.startsWith("80009")) {
                res = R.drawable.bank_everbright;
            } else if (bankCode.startsWith("80010")) {
                res = R.drawable.bank_minsheng;
            } else if (bankCode.startsWith("80011")) {
                res = R.drawable.bank_citic;
            } else if (bankCode.startsWith("80012")) {
                res = R.drawable.bank_pudong;
            } else if (bankCode.startsWith("80013")) {
                res = R.drawable.bank_shanghai;
            } else if (bankCode.startsWith("80016")) {
                res = R.drawable.bank_huaxia;
            } else if (bankCode.startsWith("80101")) {
                res = R.drawable.bank_merchants;
            }
            // With res 0 this removes the view's background, so an unknown code shows no logo.
            iconIv.setBackgroundResource(res);
        }
        String cardno = record.getTradeNo();
        String link = record.getTradeOrderNo();
        String name = record.getTradeReceipt();
        String content = record.getTradeTime();
        // Null and empty content both become "", so this field never appears as "null" in the tag.
        // The other four fields are concatenated as they are, and a null one becomes the text
        // "null".
        if ("".equals(content) || content == null) {
            content = "";
        }
        // Joins the five fields with '@' in a fixed order: trade type, receipt, number, order
        // number, content. For example, "102@A@6222...@L@" has an empty last field.
        String tag = bankCode + "@" + name + "@" + cardno + "@" + link + "@" + content;
        holder.logo.setTag(tag);
        holder.linkIcon.setTag(link);
        holder.cardNumber.setTag(cardno);
        // The typeface is created from the asset on every call, not cached.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + "OCRASTD.OTF");
        holder.cardNumber.setTypeface(tf);
        String cardNumber;
        // Numbers of 16 or more digits are grouped in fours, and the remainder after digit 12
        // forms the last group. For example, "1234567812345678" becomes "1234 5678 1234 5678".
        if (null != cardno && cardno.length() > 15) {
            cardNumber = cardno.substring(0, 4) + " " + cardno.substring(4, 8)
                    + " " + cardno.substring(8, 12)
                    + " " + cardno.substring(12, cardno.length());
        } else {
            cardNumber = cardno;
        }
        if (null != cardno) {
            String mCardtail = cardno.substring(cardno.length() - 4);
            int midNo = cardNumber.length();

            // The mask length comes from the grouped length minus 8. For 16 digits, 19-8=11 gives
            // " **** **** ", so the row shows "1234 **** **** 5678": the first four digits, the
            // mask, then the last four.
            String pref = " **** **** **** **** **** ".substring(0, midNo - 8);

            holder.cardNumber.setText(cardno.substring(0, 4) + pref + mCardtail);
        } else {
            holder.cardNumber.setText("");
        }
        holder.cardNumber.setTextColor(Color.WHITE);

        boolean isAutoDeposit = false;
        boolean isActualDeposit = false;
        // Deposit flags are looked up by the raw card number. With no entry, both flags stay
        // false.
        AutoDepositInfo info = AutoInfoManager.getInstance().getInfo(cardno);
        if (null != info) {
            isAutoDeposit = info.isAuto();
            isActualDeposit = info.isActual();
        }
        // Both icons are shown or hidden explicitly on every bind, so a recycled row never keeps
        // the previous card's icons.
        holder.autoIcon.setVisibility(isAutoDeposit ? View.VISIBLE : View.GONE);
        holder.actualIcon.setVisibility(isActualDeposit ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
