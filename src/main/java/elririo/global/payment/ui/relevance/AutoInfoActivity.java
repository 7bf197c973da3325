/*
 * Entry screen offering two paths for a bank card, automatic top-up or real-time debit. It
 * forwards the card number, bank name and type code it received to whichever screen is chosen. The
 * auto section starts hidden. onCreate shows it at once when
 * RelevanceBarCardActivity.getCardNumbers() is empty; otherwise it hands the list to
 * AutoInfoManager.load with an AutoInfoSwitchCallback.
 */
package elririo.global.payment.ui.relevance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

import java.util.ArrayList;

public class AutoInfoActivity extends BaseActivity {
    private String bankAccNo;
    private String bankName;
    private String bankAccType;
    private View autoLayout;

    ArrayList cardList;

    /**
     * GONE rather than INVISIBLE, so while hidden the section also takes no space in the layout.
     */
    protected final void setAutoLayoutVisible(boolean visible) {
        if (visible) {
            autoLayout.setVisibility(View.VISIBLE);
        } else {
            autoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.returnTv:
                finish();
                break;
            case R.id.toAutoTv:
                intent = new Intent();
                // The target screen reads these three string extras when it gets no bankAcc
                // TradeRecord. finish() removes this screen, so pressing back there does not
                // return here.
                intent.setClass(AutoInfoActivity.this, AutoDepositActivity.class);
                intent.putExtra("bankAccNo", bankAccNo);
                intent.putExtra("bankName", bankName);
                intent.putExtra("bankAccType", bankAccType);
                startActivity(intent);
                finish();
                break;
            case R.id.toActualTv:
                intent = new Intent();
                intent.setClass(AutoInfoActivity.this, ActualDepositActivity.class);
                intent.putExtra("bankAccNo", bankAccNo);
                intent.putExtra("bankName", bankName);
                intent.putExtra("bankAccType", bankAccType);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_relevance_auto_info);

        bankAccNo = getIntent().getStringExtra("bankAccNo");
        bankName = getIntent().getStringExtra("bankName");
        bankAccType = getIntent().getStringExtra("bankAccType");

        autoLayout = findViewById(R.id.autoLayout);
        // Starts hidden; the empty-list branch below shows it directly.
        autoLayout.setVisibility(View.GONE);

        bindClickListeners(new int[]{
                R.id.returnTv,
                R.id.toActualTv,
                R.id.toAutoTv
        });

        // getCardNumbers must not return null, since size() is called on it. A non-empty list
        // triggers a load keyed by the user's card number.
        cardList = RelevanceBarCardActivity.getCardNumbers();
        if (cardList.size() > 0) {
            AutoInfoManager.getInstance().load(userInfo.getCardNo(), cardList, new AutoInfoSwitchCallback(this));
        } else {
            setAutoLayoutVisible(true);
        }
    }
}
