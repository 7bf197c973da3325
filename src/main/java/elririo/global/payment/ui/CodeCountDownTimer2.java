/*
 * Runs a 60-second countdown on a verification-code label, rewriting it once per second with the
 * remaining whole seconds while clicks are blocked. When time runs out it restores the resend
 * caption and makes the label clickable again. Instances are made only through create, which binds
 * the TextView to update.
 */
package elririo.global.payment.ui;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

public final class CodeCountDownTimer2 extends CountDownTimer
{
    private TextView	textView;
    private Button		button;

    private CodeCountDownTimer2()
    {
        super(60000, 1000);
    }

    public static CodeCountDownTimer2 create(final TextView textView)
    {
        final CodeCountDownTimer2 result = new CodeCountDownTimer2();
        result.textView = textView;
        return result;
    }

    @Override
    public final void onFinish()
    {
        // When button is set it is updated instead of textView, in both onTick and onFinish.
        if (this.button == null)
        {
            this.textView.setText("重发验证码");
            this.textView.setClickable(true);
        }
        else
        {
            this.button.setText("重发验证码");
            this.button.setClickable(true);
        }
    }

    @Override
    public final void onTick(final long millisUntilFinished)
    {
        if (this.button == null)
        {
            this.textView.setClickable(false);
            // Integer division truncates, so 59400 ms left is shown as 59.
            this.textView.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000))
                    .append("秒后获取").toString());
        }
        else
        {
            this.button.setClickable(false);
            this.button.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000))
                    .append("秒后获取").toString());
        }
    }
}
