/*
 * Turns a transaction-query reply into rows for the order record list and shows them, for two
 * message codes: 1 builds the list afresh and 2 appends another page. Neither path reads the
 * message payload. Both parse the raw reply the activity has already stored in queryResult, so
 * that field must be set before the message is sent. Each record becomes a map of display strings
 * in the activity's records list, which the adapter shows, and the footer label is refreshed on
 * every successful reply.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.adapter.RecordListAdapter;
import elririo.global.payment.model.PaymentAddressRecord;
import elririo.global.payment.model.PaymentListRecord;
import elririo.global.payment.parse.QueryTranParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderRecordHandler extends Handler {

    /**
     * Activity whose reply text, record list, adapter and views this handler reads and rewrites;
     * it is set once in the constructor and never replaced.
     */
    final OrderRecordActivity activity;


    OrderRecordHandler(OrderRecordActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void handleMessage(final Message msg) {

        // Only codes 1 and 2 do anything; any other code falls to the default and is ignored.
        switch (msg.what) {

            // Code 1, the first load: rows replace the old ones and a fresh adapter is attached.
            case 1:

                // The spinner is hidden first so it goes away on every outcome, including an empty
                // reply.
                activity.hideLoading();

                // A null or empty reply is treated as a network problem, and only the
                // network-error string is shown; the list is left as it was.
                if (!TextUtils.isEmpty(activity.queryResult)) {


                    PaymentListRecord parser = QueryTranParser.parseQueryTran(activity.queryResult);

                    // Cleared before the result code is checked, so a reply whose code is not
                    // "0000" also leaves the record list empty.
                    activity.records.clear();

                    if (!"0000".equals(parser.getResultCode())) {
                        activity.showShortToast("获取记录失败");
                    } else {
                        // A success code with a null or empty record list gives the no-more-data
                        // toast, but the footer, visibility and adapter steps below still run.
                        if (parser.getRecords() != null && parser.getRecords().size() > 0) {

                            // Unchecked cast: the parser's record list is taken to hold
                            // PaymentAddressRecord items; a null element is still allowed and
                            // yields a row of empty strings.
                            for (PaymentAddressRecord record : (List<PaymentAddressRecord>) parser.getRecords()) {

                                // Each row map carries the same nine keys, with a missing field,
                                // or a null record, stored as "" so the adapter reads a string for
                                // each record field.
                                Map<String, String> e = new HashMap<String, String>();

                                // The account currency is copied into every row rather than taken
                                // from the record.
                                e.put("loginCoinType", activity.currency);

                                if (record != null && record.getOrgDealFee() != null) {
                                    e.put("OrgDealFee", record.getOrgDealFee());
                                } else {
                                    e.put("OrgDealFee", "");
                                }

                                if (record != null && record.getCurrName() != null) {
                                    e.put("CurrName", record.getCurrName());
                                } else {
                                    e.put("CurrName", "");
                                }

                                if (record != null && record.getDealFee() != null) {
                                    e.put("DealFee", record.getDealFee());
                                } else {
                                    e.put("DealFee", "");
                                }

                                if (record != null && record.getBalance() != null) {
                                    e.put("Balance", record.getBalance());
                                } else {
                                    e.put("Balance", "");
                                }

                                if (record != null && record.getAppTime() != null) {
                                    e.put("AppTime", record.getAppTime());
                                } else {
                                    e.put("AppTime", "");
                                }

                                if (record != null && record.getTradeName() != null) {
                                    e.put("TradeName", record.getTradeName());
                                } else {
                                    e.put("TradeName", "");
                                }

                                if (record != null && record.getTradeStatus() != null) {
                                    e.put("TradeStatus", record.getTradeStatus());
                                } else {
                                    e.put("TradeStatus", "");
                                }

                                if (record != null && record.getMerchantInfo() != null) {
                                    e.put("MerchantInfo", record.getMerchantInfo());
                                } else {
                                    e.put("MerchantInfo", "");
                                }
                                activity.records.add(e);

                            }

                        } else {
                            activity.showShortToast("没有获取到更多数据");
                        }

                        // The label shows pageSize as a day count; for example a pageSize of 30
                        // gives "最近30天记录".
                        activity.footerTimeText.setText("最近" + activity.pageSize + "天记录");
                        // List and bottom bar are made visible only on a successful reply, so a
                        // failed first load leaves them in their earlier state.
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.bottomLayout.setVisibility(View.VISIBLE);

                        // A new adapter is built over the activity's records list on each first
                        // load, and code 2 later reuses it.
                        activity.adapter = new RecordListAdapter(activity.activity, activity.records);

                        activity.listView.setAdapter(activity.adapter);

                    }
                } else {
                    activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                }

                break;

            // Code 2, loading another page: new rows are appended to the existing records instead
            // of replacing them.
            case 2:

                activity.hideLoading();
                // The footer background is reset on every code 2 message, before the reply is
                // checked.
                activity.footerView.setBackgroundResource(R.drawable.admin_center);

                if (!TextUtils.isEmpty(activity.queryResult)) {


                    PaymentListRecord parser = QueryTranParser.parseQueryTran(activity.queryResult);

                    if (!"0000".equals(parser.getResultCode())) {
                        activity.showShortToast("获取记录失败");
                    } else {
                        if (parser.getRecords() != null && parser.getRecords().size() > 0) {

                            for (PaymentAddressRecord record : (List<PaymentAddressRecord>) parser.getRecords()) {

                                Map<String, String> e = new HashMap<String, String>();

                                e.put("loginCoinType", activity.currency);

                                if (record != null && record.getOrgDealFee() != null) {
                                    e.put("OrgDealFee", record.getOrgDealFee());
                                } else {
                                    e.put("OrgDealFee", "");
                                }

                                if (record != null && record.getCurrName() != null) {
                                    e.put("CurrName", record.getCurrName());
                                } else {
                                    e.put("CurrName", "");
                                }

                                if (record != null && record.getDealFee() != null) {
                                    e.put("DealFee", record.getDealFee());
                                } else {
                                    e.put("DealFee", "");
                                }

                                if (record != null && record.getBalance() != null) {
                                    e.put("Balance", record.getBalance());
                                } else {
                                    e.put("Balance", "");
                                }

                                if (record != null && record.getAppTime() != null) {
                                    e.put("AppTime", record.getAppTime());
                                } else {
                                    e.put("AppTime", "");
                                }

                                if (record != null && record.getTradeName() != null) {
                                    e.put("TradeName", record.getTradeName());
                                } else {
                                    e.put("TradeName", "");
                                }

                                if (record != null && record.getTradeStatus() != null) {
                                    e.put("TradeStatus", record.getTradeStatus());
                                } else {
                                    e.put("TradeStatus", "");
                                }

                                if (record != null && record.getMerchantInfo() != null) {
                                    e.put("MerchantInfo", record.getMerchantInfo());
                                } else {
                                    e.put("MerchantInfo", "");
                                }
                                activity.records.add(e);


                            }

                            // When no adapter has been set yet, the rows are still stored but
                            // nothing is redrawn here.
                            if (activity.adapter != null) {
                                activity.adapter.updateItems(activity.records);
                            }


                        } else {
                            activity.showShortToast("没有获取到更多数据");
                        }

                        // Unlike code 1, this path leaves the list and bottom-bar visibility
                        // untouched.
                        activity.footerTimeText.setText("最近" + activity.pageSize + "天记录");
                    }
                } else {
                    activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                }

                break;

            default:
                break;

        }
    }
}
