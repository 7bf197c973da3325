package elririo.global.payment.config;

import elririo.global.payment.R;

/**
 * Banks the app knows: bank code (the first three digits of the CNAPS code, as in the
 * bankCode_* arrays), the name shown (as in the bankSelect_* / transferType arrays), a short
 * name found in other spellings of it (e.g. "工商银行信用卡") and its logo.
 */
public final class BankUtils {

	/**
	 * The four arrays are parallel: index i of CODES, NAMES, SHORT_NAMES and LOGOS describes the
	 * same bank. An entry must be added or removed in all four at the same position.
	 */
	private static final String[] CODES = { "102", "103", "104", "105", "301", "302", "303", "304", "305", "306", "307",
			"308", "309", "310", "403", "313", "402" };

	private static final String[] NAMES = { "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "中信银行", "中国光大银行", "华夏银行",
			"中国民生银行", "广发银行", "平安银行", "招商银行", "兴业银行", "上海浦东发展银行", "中国邮政储蓄银行", "城市商业银行", "农村商业银行" };

	/**
	 * These are matched with contains(), in array order, and only when no full name matched. The
	 * first hit wins, so a general piece placed earlier would take names meant for a later bank.
	 */
	private static final String[] SHORT_NAMES = { "工商", "农业银行", "中国银行", "建设", "交通", "中信", "光大", "华夏", "民生", "广发", "平安",
			"招商", "兴业", "浦", "邮", "城市商业", "农村商业" };

	private static final int[] LOGOS = { R.drawable.bank_commercial, R.drawable.bank_agricultural, R.drawable.bank_china,
			R.drawable.bank_construction, R.drawable.bank_communications, R.drawable.bank_citic, R.drawable.bank_everbright,
			R.drawable.bank_huaxia, R.drawable.bank_minsheng, R.drawable.bank_development, R.drawable.bank_shenzhen,
			R.drawable.bank_merchants, R.drawable.bank_industrial, R.drawable.bank_pudong, R.drawable.bank_postalsavings,
			R.drawable.bank_guangzhou, R.drawable.bank_ruralcommercial };

	private BankUtils() {
	}

	/** The bank's name for a bank code (or a longer code starting with it); "" if unknown. */
	public static String getBankName(String code) {
		if (code == null) {
			return "";
		}
		for (int i = 0; i < CODES.length; i++) {
			// This is a prefix match, so a longer code starting with "102" also resolves. The
			// first listed code that is a prefix wins.
			if (code.startsWith(CODES[i])) {
				return NAMES[i];
			}
		}
		return "";
	}

	/** The bank code for a bank's name; "" if unknown. */
	public static String getBankCode(String name) {
		int index = indexOfName(name);
		return index < 0 ? "" : CODES[index];
	}

	/** The logo drawable for a bank's name, or 0 if there is none. */
	public static int getBankLogoRes(String name) {
		// This is checked before the table, so "UMPS" gets its own logo instead of the 0 of an
		// unknown name.
		if ("UMPS".equals(name)) {
			return R.drawable.my_card_logo;
		}
		int index = indexOfName(name);
		return index < 0 ? 0 : LOGOS[index];
	}

	private static int indexOfName(String name) {
		if (name == null || name.length() == 0) {
			return -1;
		}
		// Exact names are tried first, so a full listed name never falls through to short-name
		// matching.
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				return i;
			}
		}
		for (int i = 0; i < SHORT_NAMES.length; i++) {
			if (name.contains(SHORT_NAMES[i])) {
				return i;
			}
		}
		return -1;
	}
}
