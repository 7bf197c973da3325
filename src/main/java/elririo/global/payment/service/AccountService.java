package elririo.global.payment.service;

import android.content.res.Resources;

import java.util.ArrayList;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;

/**
 * 银行账户列表(绑定银行卡时可选的银行)
 */
public final class AccountService {

	/**
	 * Empty until loadData runs, which replaces it with the freshly built list.
	 */
	public ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();

	public ArrayList<AccountInfo> data;

	/**
	 * 读取银行列表
	 */
	public ArrayList<AccountInfo> loadData() {
		Resources res = GlobalApplication.getInstance().getResources();
		String[] codes = res.getStringArray(R.array.bankCode_account);
		String[] names = res.getStringArray(R.array.bankSelect_account);
		ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
		// Codes and names pair by index; if the arrays differ in length, extras in the longer one
		// are dropped.
		for (int i = 0; i < codes.length && i < names.length; i++) {
			// type "01": refused by neither check of relevance.SubmitClickListener ("00" would refuse every debit card)
			list.add(new AccountInfo(codes[i], names[i], "01"));
		}
		accounts = list;
		return list;
	}
}
