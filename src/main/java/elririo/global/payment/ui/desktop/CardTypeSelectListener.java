/*
 * Reconfigures the add-card form whenever the card type spinner changes. It stores the selected
 * key in creCardType and the trimmed display text in pwdSource. It then branches on that text to
 * refill the bank option lists, relabel the CVV field and show or hide each form section. Each
 * branch sets addMode to 1, 2, 3 or 4 to record which layout is active. Because the match is on
 * display text, not on key, renaming a label changes which branch runs.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    CardTypeSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        PaymentKeyValue item = (PaymentKeyValue) activity.cardTypeSpinner.getSelectedItem();
        if (item != null) {
            // The value is trimmed before the exact comparisons below. For example, an item whose
            // text is " MasterCard " becomes "MasterCard" and takes the fourth branch. Text that
            // matches none of the four named types takes the final branch.
            activity.creCardType = item.getKey();
            activity.pwdSource = item.getValue().trim();
            String[] bnames = activity.bankNames;
            // face1Layout is hidden on every type change. Only the "05" key in the orgXin spinner,
            // handled by CardModeSelectListener, shows it again.
            activity.face1Layout.setVisibility(View.GONE);
            if (activity.pwdSource.equals("会员卡/预付卡")) {
                // bankItems is rebuilt from memberIds and memberTexts paired by index, so
                // memberIds must be at least as long as memberTexts or the loop throws. Setting
                // the adapter again makes orgSpinner reload its data.
                activity.bankItems.clear();
                int length = activity.memberTexts.length;
                for (int i = 0; i < length; i++) {
                    PaymentKeyValue bitem = new PaymentKeyValue(activity.memberIds[i], activity.memberTexts[i]);
                    activity.bankItems.add(bitem);
                }
                activity.cvvLabel.setText("CVV码");
                activity.cvvInput.setHint("请输入CVV码");
                activity.orgSpinner.setAdapter(activity.bankAdapter);
                // This layout shows the card number, the member password and the organization
                // spinner. It hides the name, phone, limit, CVV and identity rows.
                activity.cardTypeLayout.setVisibility(View.VISIBLE);
                activity.faceLayout.setVisibility(View.GONE);
                activity.vcnLayout.setVisibility(View.GONE);
                activity.buttonLayout.setVisibility(View.VISIBLE);
                activity.orgTypeLayout.setVisibility(View.VISIBLE);
                activity.cardNoLayout.setVisibility(View.VISIBLE);
                activity.memberPwdLayout.setVisibility(View.VISIBLE);
                activity.orgXinLayout.setVisibility(View.GONE);
                activity.orgLayout.setVisibility(View.VISIBLE);
                activity.nameLayout.setVisibility(View.GONE);
                activity.phoneLayout.setVisibility(View.GONE);
                activity.limitLayout.setVisibility(View.GONE);
                activity.cvvLayout.setVisibility(View.GONE);
                activity.identityLayout.setVisibility(View.GONE);
                activity.identityNoLayout.setVisibility(View.GONE);
                activity.addMode = 1;
            } else if (activity.pwdSource.equals("银联储蓄卡")) {
                // bankItems is rebuilt from bankCodes and bankNames paired by index, so bankNames
                // needs at least bankCodes.length entries. This branch shows name and phone but
                // hides CVV, limit and identity.
                int blength = activity.bankCodes.length;
                activity.bankItems.clear();
                for (int j = 0; j < blength; j++) {
                    PaymentKeyValue bitem2 = new PaymentKeyValue(activity.bankCodes[j], activity.bankNames[j]);
                    activity.bankItems.add(bitem2);
                }
                activity.orgSpinner.setAdapter(activity.bankAdapter);
                activity.cardTypeLayout.setVisibility(View.VISIBLE);
                activity.faceLayout.setVisibility(View.VISIBLE);
                activity.vcnLayout.setVisibility(View.GONE);
                activity.buttonLayout.setVisibility(View.VISIBLE);
                activity.orgXinLayout.setVisibility(View.GONE);
                activity.orgLayout.setVisibility(View.VISIBLE);
                activity.orgTypeLayout.setVisibility(View.VISIBLE);
                activity.memberPwdLayout.setVisibility(View.GONE);
                activity.cardNoLayout.setVisibility(View.VISIBLE);
                activity.nameLayout.setVisibility(View.VISIBLE);
                activity.phoneLayout.setVisibility(View.VISIBLE);
                activity.limitLayout.setVisibility(View.GONE);
                activity.cvvLayout.setVisibility(View.GONE);
                activity.identityLayout.setVisibility(View.GONE);
                activity.identityNoLayout.setVisibility(View.GONE);
                activity.addMode = 2;
            } else {
                // This branch leaves bankItems as it is, so orgSpinner keeps the list loaded by
                // the previous type. It is the only branch that shows vcnLayout and hides
                // buttonLayout. The return keeps the later branches from running.
                if (activity.pwdSource.equals("易票联全球付")) {
                    activity.cvvLabel.setText("CVC2");
                    activity.cvvInput.setHint("请输入CVC2码");
                    activity.orgSpinner.setAdapter(activity.bankAdapter);
                    activity.cardTypeLayout.setVisibility(View.VISIBLE);
                    activity.faceLayout.setVisibility(View.GONE);
                    activity.vcnLayout.setVisibility(View.VISIBLE);
                    activity.buttonLayout.setVisibility(View.GONE);
                    activity.orgXinLayout.setVisibility(View.GONE);
                    activity.orgLayout.setVisibility(View.VISIBLE);
                    activity.orgTypeLayout.setVisibility(View.VISIBLE);
                    activity.memberPwdLayout.setVisibility(View.GONE);
                    activity.cardNoLayout.setVisibility(View.VISIBLE);
                    activity.nameLayout.setVisibility(View.VISIBLE);
                    activity.phoneLayout.setVisibility(View.GONE);
                    activity.limitLayout.setVisibility(View.VISIBLE);
                    activity.cvvLayout.setVisibility(View.VISIBLE);
                    activity.identityLayout.setVisibility(View.GONE);
                    activity.identityNoLayout.setVisibility(View.GONE);
                    activity.addMode = 3;
                    return;
                }
                // bankItems is cleared and bankXinItems is rebuilt from bankXinCodes and
                // bankXinNames. The extra "05" entry appended here is the key
                // CardModeSelectListener checks for. notifyDataSetChanged is needed because the
                // list was changed in place.
                if (activity.pwdSource.equals("MasterCard")) {
                    int xlength = activity.bankXinCodes.length;
                    activity.bankItems.clear();
                    activity.bankXinItems.clear();
                    for (int j2 = 0; j2 < xlength; j2++) {
                        PaymentKeyValue bitem3 = new PaymentKeyValue(activity.bankXinCodes[j2], activity.bankXinNames[j2]);
                        activity.bankXinItems.add(bitem3);
                    }
                    PaymentKeyValue bitem4 = new PaymentKeyValue("05", "易票联支付");
                    activity.bankXinItems.add(bitem4);
                    activity.cvvLabel.setText("CVV码");
                    activity.cvvInput.setHint("请输入CVV码");
                    activity.orgSpinner.setAdapter(activity.bankAdapter);
                    activity.bankXinAdapter.notifyDataSetChanged();
                    activity.cardTypeLayout.setVisibility(View.VISIBLE);
                    activity.orgXinLayout.setVisibility(View.VISIBLE);
                    activity.orgLayout.setVisibility(View.GONE);
                    activity.faceLayout.setVisibility(View.VISIBLE);
                    activity.vcnLayout.setVisibility(View.GONE);
                    activity.buttonLayout.setVisibility(View.VISIBLE);
                    activity.memberPwdLayout.setVisibility(View.GONE);
                    activity.orgTypeLayout.setVisibility(View.VISIBLE);
                    activity.cardNoLayout.setVisibility(View.VISIBLE);
                    activity.nameLayout.setVisibility(View.VISIBLE);
                    activity.limitLayout.setVisibility(View.VISIBLE);
                    activity.cvvLayout.setVisibility(View.VISIBLE);
                    activity.phoneLayout.setVisibility(View.VISIBLE);
                    activity.identityLayout.setVisibility(View.VISIBLE);
                    activity.identityNoLayout.setVisibility(View.VISIBLE);
                    activity.addMode = 4;
                    return;
                }
                // This is the fallback for any other card type text. It has the same layout and
                // addMode 4 as MasterCard but appends no "05" entry, so face1Layout cannot be
                // reached from the orgXin spinner.
                int xlength2 = activity.bankXinCodes.length;
                activity.bankItems.clear();
                activity.bankXinItems.clear();
                for (int i2 = 0; i2 < xlength2; i2++) {
                    PaymentKeyValue bitem5 = new PaymentKeyValue(activity.bankXinCodes[i2], activity.bankXinNames[i2]);
                    activity.bankXinItems.add(bitem5);
                }
                activity.cvvLabel.setText("CVV码");
                activity.cvvInput.setHint("请输入CVV码");
                activity.orgSpinner.setAdapter(activity.bankAdapter);
                activity.bankXinAdapter.notifyDataSetChanged();
                activity.cardTypeLayout.setVisibility(View.VISIBLE);
                activity.orgXinLayout.setVisibility(View.VISIBLE);
                activity.orgLayout.setVisibility(View.GONE);
                activity.faceLayout.setVisibility(View.VISIBLE);
                activity.vcnLayout.setVisibility(View.GONE);
                activity.buttonLayout.setVisibility(View.VISIBLE);
                activity.memberPwdLayout.setVisibility(View.GONE);
                activity.orgTypeLayout.setVisibility(View.VISIBLE);
                activity.cardNoLayout.setVisibility(View.VISIBLE);
                activity.nameLayout.setVisibility(View.VISIBLE);
                activity.phoneLayout.setVisibility(View.VISIBLE);
                activity.limitLayout.setVisibility(View.VISIBLE);
                activity.cvvLayout.setVisibility(View.VISIBLE);
                activity.identityLayout.setVisibility(View.VISIBLE);
                activity.identityNoLayout.setVisibility(View.VISIBLE);
                activity.addMode = 4;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
