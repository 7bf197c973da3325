/*
 * Interprets the raw reply that worker threads leave in activity.response, chosen by message.what.
 * What 1 follows SendVerifyCodeThread: on return code "0000" it saves verify_water_no and starts
 * smsTimer, and otherwise it sets waterNo to "-1". What 2 handles a code-check reply and, on
 * "0000", starts a SubmitNumberThread. That thread later posts what 0, whose "0000" result opens a
 * confirm dialog wired to BindNumberFinishListener.
 */
package elririo.global.payment.ui.desktop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.model.MerchantOption;
import elririo.global.payment.parse.VcnModInfoParser;

import java.util.HashMap;

final class BindNumberHandler extends Handler
{
    final BindNumberActivity activity;

    private BindNumberHandler(BindNumberActivity bindnumberactivity)
    {
        super();
        activity = bindnumberactivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    BindNumberHandler(BindNumberActivity bindnumberactivity, byte unused)
    {
        this(bindnumberactivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            activity.hideLoading();
            if (!TextUtils.isEmpty(activity.response))
            {
                HashMap resultMap = XmlParser.parse(activity.response);
                if (resultMap == null)
                {
                    activity.showShortToast("\u77ED\u4FE1\u83B7\u53D6\u5931\u8D25");
                    // The sentinel "-1" replaces any earlier water number, so a value from a
                    // previous request is never reused after a failure.
                    activity.waterNo = "-1";
                } else
                if ("0000".equals(resultMap.get("return_code")))
                {
                    activity.waterNo = (String)resultMap.get("verify_water_no");
                    activity.showShortToast("\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
                    // smsTimer is started only on a successful reply, so after any failure the
                    // get-code button is not locked by a new countdown.
                    activity.smsTimer.start();
                } else
                {
                    // A server error_msg is preferred; a null or empty one falls back to the fixed
                    // failure toast.
                    String s = (String)resultMap.get("error_msg");
                    if (TextUtils.isEmpty(s))
                    {
                        activity.showShortToast("\u77ED\u4FE1\u83B7\u53D6\u5931\u8D25");
                    } else
                    {
                        activity.showShortToast(s);
                    }
                    activity.waterNo = "-1";
                }
            } else
            {
                activity.waterNo = "-1";
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            }
            // Clearing the response stops a later message from reading this reply again.
            activity.response = "";
            return;

        case 2:
            // On "0000" the loading indicator stays up, because SubmitNumberThread still has to
            // run; every other branch hides it.
            if (!TextUtils.isEmpty(activity.response))
            {
                HashMap resultMap = XmlParser.parse(activity.response);
                if (resultMap != null)
                {
                    if ("0000".equals(resultMap.get("return_code")))
                    {
                        (new SubmitNumberThread(activity, (byte)0)).start();
                    } else
                    {
                        activity.hideLoading();
                        String s = (String)resultMap.get("error_msg");
                        // Unlike what 1, only a null error_msg falls back to the fixed message
                        // here; an empty string is shown as it is.
                        if (s != null)
                        {
                            activity.showShortToast(s);
                        } else
                        {
                            activity.showShortToast("\u9A8C\u8BC1\u7801\u9519\u8BEF");
                        }
                    }
                    activity.response = "";
                } else
                {
                    activity.hideLoading();
                    activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                    activity.response = "";
                }
            } else
            {
                activity.hideLoading();
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                // This branch returns without resetting response.
                return;
            }
            break;

        case 0:
            activity.hideLoading();
            if (!activity.response.equals(""))
            {
                MerchantOption merchantoption = VcnModInfoParser.parse(activity.response);
                // On "0000" the dialog's button runs BindNumberFinishListener, which saves the
                // number and closes the screen. Otherwise the parser's message is toasted.
                // Response is not cleared in this case.
                if ("0000".equals(merchantoption.getCode()))
                    BindNumberActivity.showConfirmDialog(activity, "\u624B\u673A\u53F7\u7801\u4FEE\u6539\u6210\u529F", "\u786E\u5B9A", new BindNumberFinishListener(this));
                else
                    activity.showShortToast(merchantoption.getMessage());
            } else
            {
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                return;
            }
            break;
        }
    }
}
