/*
 * Shared singleton, created lazily by getInstance, that sends two fee requests for each card in a
 * list and reports to a CheckListener. infoMap ties each card number to its AutoDepositInfo, which
 * getInfo returns. checkFinished turns the count of completed replies, measured against
 * totalCount, into onResult and onDone calls.
 */
package elririo.global.payment.ui.relevance;

import app.bank.request.CardApiRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class AutoInfoManager {
    static AutoInfoManager instance;
    /**
     * Set once a result has been reported, so onResult fires at most once per load.
     */
    public boolean finished = false;
    private int totalCount = 0;
    private ArrayList cardNos = new ArrayList();
    /**
     * load adds an entry per card and never clears this map.
     */
    HashMap infoMap = new HashMap();
    private CheckListener callback;
    /**
     * Package-visible; load sets it to zero, and checkFinished compares it with totalCount.
     */
    int completedCount = 0;

    public static AutoInfoManager getInstance() {
        if (instance == null) {
            instance = new AutoInfoManager();
        }

        return instance;
    }

    public final AutoDepositInfo getInfo(String cardNo) {
        return (AutoDepositInfo) this.infoMap.get(cardNo);
    }

    /**
     * Sends a bind check and a fee query for every card; completedCount is reset here.
     */
    public final void load(String acctId, ArrayList cardNos, CheckListener callback) {
        this.callback = callback;
        this.finished = false;
        this.completedCount = 0;
        this.cardNos = cardNos;
        // two requests are sent per card
        this.totalCount = this.cardNos.size() * 2;

        for (int i = 0; i < this.cardNos.size(); ++i) {
            AutoDepositInfo info = new AutoDepositInfo();
            info.setCardNo((String) this.cardNos.get(i));
            this.infoMap.put(this.cardNos.get(i), info);
            // One params map serves both requests of a card. io_type is "3" with action "2" for
            // the first send. Then io_type is replaced by "1" while action stays in the map.
            LinkedHashMap params = new LinkedHashMap();
            params.put("acct_id", acctId);
            params.put("bank_card_no", this.cardNos.get(i));
            params.put("pay_passwd", "");
            params.put("io_at_fee", "");
            params.put("io_fee_per", "");

            params.put("io_type", "3");
            params.put("action", "2");
            CardApiRequests.sendIoFeeRequest(params, new BindCheckCallback(this));

            params.put("io_type", "1");
            CardApiRequests.sendIoFeeRequest(params, new FeeQueryCallback(this));
        }

    }

    /**
     * A true argument reports a positive result at once. Otherwise a negative result is reported
     * only once completedCount has reached totalCount. onDone is called whenever the count has
     * reached the total, even if onResult fired earlier.
     */
    protected final void checkFinished(boolean isFinished) {
        if (!this.finished) {
            if (isFinished) {
                this.finished = true;
                this.callback.onResult(true);
            } else if (this.completedCount >= this.totalCount) {
                this.finished = true;
                this.callback.onResult(false);
            }
        }
        if (this.completedCount >= this.totalCount) {
            this.callback.onDone();
        }

    }
}
