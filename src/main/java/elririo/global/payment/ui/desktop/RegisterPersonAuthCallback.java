/*
 * Fills RegisterPersonAuthViewActivity from a personal-info response: name fields, country and sex
 * labels, the editable profession, address, contact and email, the certificate-type label and a
 * masked certificate id. The raw cert_id is also stored in the activity's userInfo. Text watchers
 * are attached only at the end, so the setText calls made here run before this method adds them.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;

import java.util.HashMap;

import app.network.listener.ResponseListener;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.TextWatcherAdapter;

final class RegisterPersonAuthCallback extends ResponseListener {
    private final RegisterPersonAuthViewActivity activity;

    RegisterPersonAuthCallback(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
      super.onResponse(s);
    }

    @Override
    public void onSuccess(HashMap map) {
        super.onSuccess(map);
        activity.userNameView.setText((CharSequence)map.get("user_name"));
        activity.enUserNameView.setText((CharSequence)map.get("legal_person_name"));
        // CHN, HKG and MAC map to mainland China, Hong Kong and Macau. Any other value, including
        // a missing key, falls to the other-regions label.
        if ("CHN".equals(map.get("country"))) {
            activity.countryView.setText("中国大陆");
        } else if ("HKG".equals(map.get("country"))) {
            activity.countryView.setText("香港");
        } else if ("MAC".equals(map.get("country"))) {
            activity.countryView.setText("澳门");
        } else {
            activity.countryView.setText("其他地区");
        }

        // A non-empty sex of "1" shows male and any other non-empty value shows female. An empty
        // or missing sex leaves sexView unchanged.
        if (!TextUtils.isEmpty((CharSequence)map.get("sex"))) {
            if (((String) map.get("sex")).equals("1")) {
                activity.sexView.setText("男");
            } else {
                activity.sexView.setText("女");
            }
        }
        if (!TextUtils.isEmpty((CharSequence) map.get("bind_email"))) {
            // The bound email is shown here. A non-empty e_mail further down overwrites it.
            activity.emailInput.setText((CharSequence) map.get("bind_email"));
        }
        activity.professionInput.setText((CharSequence)map.get("profession"));
        activity.addressInput.setText((CharSequence)map.get("addr"));
        activity.contactInput.setText((CharSequence)map.get("tel_no"));

        String certTypeLog = "证件类型为：" + (String)map.get("cert_type");
        DeviceUtil.logSilently();
        String certType = (String)map.get("cert_type");
        // An empty, missing or "00" cert_type shows the ID-card label. Codes 01 to 06, 08 to 10
        // and 99 map to their own labels. Any other code, 07 included, leaves certTypeView
        // unchanged.
        if (!TextUtils.isEmpty(certType) && !certType.equals("00")) {
            if (certType.equals("01")) {
                activity.certTypeView.setText("军官证");
            } else if (certType.equals("02")) {
                activity.certTypeView.setText("护照");
            } else if (certType.equals("03")) {
                activity.certTypeView.setText("入境证");
            } else if (certType.equals("04")){
                activity.certTypeView.setText("临时身份证");
            } else if (certType.equals("05")) {
                activity.certTypeView.setText("营业执照");
            } else if (certType.equals("06")) {
                activity.certTypeView.setText("组织机构代码证");
            } else if (certType.equals("08")) {
                activity.certTypeView.setText("回乡证");
            } else if (certType.equals("09")) {
                activity.certTypeView.setText("台胞证");
            } else if (certType.equals("10")) {
                activity.certTypeView.setText("驾驶证");
            } else if (certType.equals("99")) {
                activity.certTypeView.setText("其他");
            }
        }else {
            activity.certTypeView.setText("身份证");
        }
        // The view shows the form returned by CardTextUtil.maskCardNumber, while userInfo below
        // keeps the id as received.
        activity.certIdView.setText(CardTextUtil.maskCardNumber((String)map.get("cert_id")));
        activity.userInfo.setCertId((String)map.get("cert_id"));

        // If both e_mail and bind_email are empty, the email field keeps whatever text it had
        // before this response.
        if (!TextUtils.isEmpty((CharSequence) map.get("e_mail"))) {
            activity.emailInput.setText((CharSequence)map.get("e_mail"));
        }
        // professionInput gets professionTextWatcher, while address, contact and email share
        // nameTextWatcher. They are added on each successful response, so a second success
        // attaches them again.
        activity.professionInput.addTextChangedListener(activity.professionTextWatcher);
        activity.addressInput.addTextChangedListener(activity.nameTextWatcher);
        activity.contactInput.addTextChangedListener(activity.nameTextWatcher);
        activity.emailInput.addTextChangedListener(activity.nameTextWatcher);
        // These adapters are added after the activity's watchers, so each edit reaches them after
        // the dirty-tracking watchers.
        activity.professionInput.addTextChangedListener(new TextWatcherAdapter(activity.professionInput));
        activity.addressInput.addTextChangedListener(new TextWatcherAdapter(activity.addressInput));
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        activity.showShortToast(s);
    }
}
