/*
 * Orders PaymentKeyValue items by their display text for QQPayActivity's price list. If either
 * text contains "月会员", plain string order is reversed, comparing comp2 against comp1; otherwise
 * the texts are compared in ascending string order.
 */
package elririo.global.payment.ui.pay;

import java.util.Comparator;

import elririo.global.payment.model.PaymentKeyValue;

final class CoinComparator implements Comparator
{
	final QQPayActivity activity;

	CoinComparator(QQPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		PaymentKeyValue comp1 = (PaymentKeyValue) arg0;
		PaymentKeyValue comp2 = (PaymentKeyValue) arg1;
		String firstText = comp1.getValue();
		String secondText = comp2.getValue();

		// When both texts carry "Q币", only the numbers before it are compared. For example, "5 Q币"
		// and "10 Q币" give 5 - 10 = -5, so 5 sorts first, where string order would put "10" first.
		// A remainder that is not an integer makes Integer.valueOf throw NumberFormatException.
		if (firstText.contains("Q币") && secondText.contains("Q币"))
		{
			String a = firstText.replace("Q币", "").trim();
			String b = secondText.replace("Q币", "").trim();
			return Integer.valueOf(a) - Integer.valueOf(b);
		}
		else if (firstText.contains("月会员") || secondText.contains("月会员"))
			return comp2.getValue().compareTo(comp1.getValue());
		else
			return comp1.getValue().compareTo(comp2.getValue());
	}
}
