/*
 * Drives a card-swipe screen and hands the card and the trade data it was started with to a
 * confirmation screen. onCreate starts the sliding card animation and posts message 291 to
 * PosMessageHandler after 100 ms. It then copies the intent extras that the PosType selects into
 * fields; for PosType 598 it sends a signed card-list query whose reply goes to CardListHandler.
 * queryCard classifies cardNo and, for bank cards, passes a check to CreditCardChecker with
 * CardQueryCallback. The static toConfirmComActivity and toConfirmActivity read the shared fields,
 * start the next screen and finish this one, while showStatus switches between the reading,
 * checking and success layouts.
 */
package elririo.global.payment.ui.quickpay;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.request.CreditCardChecker;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GatheringPosActivity extends BaseActivity {
    String cardNo;
    /**
     * Points at this instance so the static helpers and callbacks can start activities and finish
     * the screen through activity.self.
     */
    public GatheringPosActivity self;

    private RelativeLayout cardReadLayout;
    private RelativeLayout cardCheckLayout;
    private RelativeLayout successLayout;
    private ImageView cardImage;
    private TextView statusText;

    com.welbera.control.AudioController controller;

    /**
     * Overwritten with cardNo just before forwarding, then sent as Track next to CardNo.
     */
    String track;
    byte[] randomKey = new byte[8];
    int posType;

    String serialNo;
    Handler handler;

    boolean cardChecked = false;
    List dataList = new ArrayList();
    /**
     * Stays 1 when IsPay is absent or matches none of the codes checked in onCreate; forwarded as
     * the IsPay int.
     */
    int payType = 1;
    private String amountText = "0.00";
    /**
     * Set by queryCard from whether cardNo contains '=', and forwarded as IsBankCard.
     */
    boolean isBankCard = false;
    private String pfx = "0";

    private Intent intent;

    private Bundle extras;

    private String isPay;

    String amount;

    String phoneNum;

    String tranAccount;

    String tradeDate;

    String tradeNo;

    String payAmount;

    String smsContent;

    String qqNum;

    String cardId;

    String priceId;

    String gameName;

    String areaName;

    String account;

    String creditCardNo;

    String memberNo;

    String title;

    String userId;
    String remark;
    String serviceCost;
    private String termNo;
    private String packId;
    private String acctId;
    private String macKey;
    private String reqTime;

    /**
     * Set true by markFinished and by the back key.
     */
    boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gathering_pos);
        self = this;
        controller = new com.welbera.control.AudioController(this);

        // Slides the card image horizontally from scaled x 5 to scaled x 170 over 4000 ms; a
        // repeat count of -1 (Animation.INFINITE) makes it loop without end.
        Animation mAnim = new TranslateAnimation(DeviceUtil.toScaledWidth(5),
                DeviceUtil.toScaledWidth(170), 0, 0);
        mAnim.setDuration(4000);
        mAnim.setRepeatCount(-1);

        cardImage = (ImageView) findViewById(R.id.iv_card);
        statusText = (TextView) findViewById(R.id.tv_pop_txt);
        cardReadLayout = (RelativeLayout) findViewById(R.id.rl_suakq);
        cardCheckLayout = (RelativeLayout) findViewById(R.id.rl_shib);
        successLayout = (RelativeLayout) findViewById(R.id.rl_success);
        cardImage.setAnimation(mAnim);
        mAnim.startNow();

        // The handler must exist before the first message is posted; onDestroy later removes
        // messages 291 and 292 so that none is delivered after the screen is gone.
        handler = new PosMessageHandler(this);
        Message m = new Message();
        m.what = 291;
        handler.sendMessageDelayed(m, 100);

        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            amount = extras.getString("Amount");
            isPay = extras.getString("IsPay");
            // Maps the string IsPay code to the int payType that is forwarded later, e.g. "7003"
            // gives 3 and "7002" gives 4; an unknown code keeps the default 1.
            if ("7000".equals(isPay)) {
                payType = 1;
            } else if ("7001".equals(isPay)) {
                payType = 2;
            } else if ("7003".equals(isPay)) {
                payType = 3;
            } else if ("7002".equals(isPay)) {
                payType = 4;
            } else if ("7901".equals(isPay)) {
                payType = 5;
            } else if ("7902".equals(isPay)) {
                payType = 6;
            }

            // getInt returns 0 when PosType is missing, so none of the branches below match and
            // only the common fields are set.
            posType = extras.getInt("PosType");
            tranAccount = extras.getString("TranAccount");
            tradeDate = extras.getString("TradeDate");
            tradeNo = extras.getString("TradeNo");

            // Each branch copies only the extras its PosType uses, and the fields of other types
            // stay null; PosType 4 reads CardID/PriceID, while 2 and 4132 read CardId/PriceId.
            if (posType == 1) {
                // 话费
                payAmount = extras.getString("PayAmount");
                phoneNum = extras.getString("PhoneNum");
                smsContent = extras.getString("SmsContent");

            } else if (posType == 4) {
                // Q币
                payAmount = extras.getString("PayAmount");
                qqNum = extras.getString("QQNum");
                cardId = extras.getString("CardID");
                priceId = extras.getString("PriceID");

            } else if (posType == 2) {
                // 游戏点卡
                payAmount = extras.getString("PayAmount");
                gameName = extras.getString("GameName");
                areaName = extras.getString("AreaName");
                cardId = extras.getString("CardId");
                priceId = extras.getString("PriceId");
                account = extras.getString("Account");

            } else if (posType == 50) {
                phoneNum = extras.getString("PhoneNum");
                userId = extras.getString("UserId");
                remark = extras.getString("Remark");
                serviceCost = extras.getString("ServiceCost");
            } else if (posType == 8) {
                // 信用卡还款
                creditCardNo = extras.getString("CreditCardNo");

            } else if (posType == 4132) {
                payAmount = extras.getString("PayAmount");
                phoneNum = extras.getString("PhoneNum");
                cardId = extras.getString("CardId");
                priceId = extras.getString("PriceId");
                smsContent = extras.getString("SmsContent");
            } else if (posType == 8264) {
                memberNo = extras.getString("MemberNo");
            } else if (posType == 296) {
                title = extras.getString("Title");
            }else if(posType == 598){
                termNo  = AppConfig.MERCHANT_NO;
                String mobNo = userInfo.getPhoneNum();
                packId =  String.valueOf(System.currentTimeMillis());
                acctId =  userInfo.getAcctId();
                macKey = AppConfig.MERCHANT_KEY;
                reqTime = DateUtils.formatNow("yyyyMMddHHmmss") ;


                // LinkedHashMap keeps insertion order, which fixes the element order in the XML
                // and therefore the exact text the MAC is computed over.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("PackId", packId);
                linkedHashMap.put("AcctId",acctId);
                linkedHashMap.put("AccType","01");
                linkedHashMap.put("CreCardNo","");
                linkedHashMap.put("TermNo",termNo);
                linkedHashMap.put("ReqTime",reqTime);
                linkedHashMap.put("MobNo",mobNo);

                String reqXml = XmlBuilder.buildXml("CreCardQry", linkedHashMap);
                // The MAC is the MD5 of the XML built without Mac followed by the key. Mac is then
                // added and the XML rebuilt, so the hash must be taken before the put.
                String md5 = Md5.md5(reqXml + macKey, "UTF-8");
                linkedHashMap.put("Mac", md5);
                // The reply is handled by CardListHandler with this activity; the loading text and
                // the false flag are passed through to SoapTask.
                new SoapTask("queryCreCard", XmlBuilder.newMap("data",  XmlBuilder.buildXml("CreCardQry",linkedHashMap)), ServiceType.UPMS2,
                        NetworkType.WAN, self, new CardListHandler(self), "正在获取卡片信息...请稍候", false)
                        .execute();
            }

        }

    }

    /**
     * Turns each pair of hex digits into one byte and decodes the bytes as UTF-8, e.g. "4142"
     * gives bytes 0x41, 0x42 and the string "AB". A trailing odd digit is dropped by the halved
     * length, and a pair that fails to parse leaves a zero byte and is reported. If decoding
     * throws, the input string is returned unchanged.
     */
    public static String hexToString(String hexString) {
        byte[] baKeyword = new byte[hexString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                DeviceUtil.reportSilently();
            }
        }
        try {
            hexString = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            DeviceUtil.reportSilently();
        }
        return hexString;

    }

    // 跳转到确认页面(GatheringConfirmComActivity)
    static void toConfirmComActivity(GatheringPosActivity activity) {
        // Unlike toConfirmActivity, an empty TranAccount or TradeDate counts as missing here: the
        // account falls back to the user's account id and the date to today as yyyy-MM-dd.
        DeviceUtil.trace();
        Intent intent = new Intent();
        intent.setClass(activity.self, GatheringConfirmComActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CardNo", activity.cardNo);
        bundle.putInt("IsPay", activity.payType);
        bundle.putBoolean("IsBankCard", activity.isBankCard);
        if (activity.tranAccount != null && !"".equals(activity.tranAccount)) {
            bundle.putString("TranAccount", activity.tranAccount);
        } else {
            bundle.putString("TranAccount", activity.userInfo.getAcctId());
        }
        if (activity.tradeDate != null && !"".equals(activity.tradeDate)) {
            bundle.putString("TradeDate", activity.tradeDate);
        } else {
            bundle.putString("TradeDate", DateUtils.formatNow("yyyy-MM-dd"));
        }
        if (activity.tradeNo != null) {
            bundle.putString("TradeNo", activity.tradeNo);
        } else {
            bundle.putString("TradeNo", "");
        }
        // Track and CardNo therefore always carry the same value.
        activity.track = activity.cardNo;
        bundle.putString("SerialNo", activity.serialNo);
        bundle.putInt("PosType", activity.posType);
        bundle.putString("Amount", activity.amount);
        bundle.putString("Track", activity.track);
        // Only PosTypes 1, 4, 2, 8264 and 296 add type-specific extras here; for type 1,
        // SmsContent is not sent, although toConfirmActivity sends it.
        if (activity.posType == 1) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("PhoneNum", activity.phoneNum);
        } else if (activity.posType == 4) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("QQNum", activity.qqNum);
            bundle.putString("CardId", activity.cardId);
            bundle.putString("PriceId", activity.priceId);
        } else if (activity.posType == 2) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("GameName", activity.gameName);
            bundle.putString("AreaName", activity.areaName);
            bundle.putString("CardId", activity.cardId);
            bundle.putString("PriceId", activity.priceId);
            bundle.putString("Account", activity.account);
        } else if (activity.posType == 8264) {
            bundle.putString("MemberNo", activity.memberNo);
        } else if (activity.posType == 296) {
            bundle.putString("Title", activity.title);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        // Finishing right after startActivity drops this screen from the back stack, so going back
        // from the confirmation does not return to the reader.
        activity.self.finish();
    }

    // 跳转到确认页面(GatheringConfirmActivity)
    static void toConfirmActivity(GatheringPosActivity activity) {
        // Here only null counts as missing: an empty TranAccount is forwarded as it is, and a
        // missing TradeDate becomes an empty string rather than today's date.
        Intent intent = new Intent();
        intent.setClass(activity.self, GatheringConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CardNo", activity.cardNo);
        bundle.putInt("IsPay", activity.payType);
        bundle.putBoolean("IsBankCard", activity.isBankCard);
        if (activity.tranAccount != null) {
            bundle.putString("TranAccount", activity.tranAccount);
        } else {
            bundle.putString("TranAccount", activity.userInfo.getAcctId());
        }
        if (activity.tradeDate != null) {
            bundle.putString("TradeDate", activity.tradeDate);
        } else {
            bundle.putString("TradeDate", "");
        }
        if (activity.tradeNo != null) {
            bundle.putString("TradeNo", activity.tradeNo);
        } else {
            bundle.putString("TradeNo", "");
        }
        activity.track = activity.cardNo;
        bundle.putString("SerialNo", activity.serialNo);
        bundle.putString("Amount", activity.amount);
        bundle.putString("Track", activity.track);
        bundle.putInt("PosType", activity.posType);
        // Covers PosTypes 1, 2, 4, 50, 8, 4132 and 8264 but not 296; for 4132 the keys are CardID
        // and PriceID, spelled differently from type 2.
        if (activity.posType == 1) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("PhoneNum", activity.phoneNum);
            bundle.putString("SmsContent", activity.smsContent);
        } else if (activity.posType == 2) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("GameName", activity.gameName);
            bundle.putString("AreaName", activity.areaName);
            bundle.putString("CardId", activity.cardId);
            bundle.putString("PriceId", activity.priceId);
            bundle.putString("Account", activity.account);
        } else if (activity.posType == 4) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("QQNum", activity.qqNum);
            bundle.putString("CardId", activity.cardId);
            bundle.putString("PriceId", activity.priceId);
        } else if (activity.posType == 50) {
            bundle.putString("UserId", activity.userId);
            bundle.putString("PhoneNum", activity.phoneNum);
            bundle.putString("Remark", activity.remark);
            bundle.putString("ServiceCost", activity.serviceCost);
        } else if (activity.posType == 8) {
            bundle.putString("CreditCardNo", activity.creditCardNo);
        } else if (activity.posType == 4132) {
            bundle.putString("PayAmount", activity.payAmount);
            bundle.putString("PhoneNum", activity.phoneNum);
            bundle.putString("CardID", activity.cardId);
            bundle.putString("PriceID", activity.priceId);
            bundle.putString("SmsContent", activity.smsContent);
        } else if (activity.posType == 8264) {
            bundle.putString("MemberNo", activity.memberNo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        activity.self.finish();
    }

    /**
     * Static, so code holding only the activity reference can set the flag.
     */
    static void markFinished(GatheringPosActivity activity) {
        activity.finished = true;
    }

    public final void queryCard() {
        // A card number containing '=' is treated as a bank card, and only bank cards are checked
        // with the server. cardNo must be set before this call or contains throws.
        if (!this.cardNo.contains("=")) {
            isBankCard = false;
            // PosType 8 accepts only bank cards, so any other card is refused with a toast and the
            // screen closes.
            if (posType == 8) {
                showShortToast("信用卡还款不支持百通通卡");
                self.finish();
            }
        } else {
            isBankCard = true;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("acctId", userInfo.getAcctId());
            linkedHashMap.put("bankCardNo", this.cardNo);
            // The loading indicator is shown before the asynchronous check; CardQueryCallback
            // receives the result together with this activity.
            showLoading();
            CreditCardChecker.checkCreditCard(linkedHashMap,
                    new CardQueryCallback(this));
        }
    }

    /**
     * 0 and 1 both show the reading layout and differ only in the prompt; 2 shows the checking
     * layout, and 3 shows the success layout without animation. Any other value hides all three
     * layouts, and a fresh anim_in is loaded on every call.
     */
    public final void showStatus(int i) {
        Animation mAnim = AnimationUtils.loadAnimation(self,
                R.anim.anim_in);
        if (i == 0) {
            cardReadLayout.setVisibility(View.VISIBLE);
            cardCheckLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            cardReadLayout.startAnimation(mAnim);
            statusText.setText("请插入刷卡器");
        } else if (i == 1) {
            cardReadLayout.setVisibility(View.VISIBLE);
            cardCheckLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            cardReadLayout.startAnimation(mAnim);
            statusText.setText("正在检测刷卡器");
        } else if (i == 2) {
            cardReadLayout.setVisibility(View.GONE);
            cardCheckLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            cardCheckLayout.startAnimation(mAnim);
        } else if (i == 3) {
            cardReadLayout.setVisibility(View.GONE);
            cardCheckLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        } else {
            cardReadLayout.setVisibility(View.GONE);
            cardCheckLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefresh() {
        self.finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 291 and 292 messages so the handler cannot act on this activity after
        // destruction, then closes the controller.
        handler.removeMessages(291);
        handler.removeMessages(292);
        controller.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is consumed by returning true: it sets finished, releases audio through the static
        // call and closes with the right-slide transition. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finished = true;
            com.welbera.control.AudioController.releaseAudio();
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
