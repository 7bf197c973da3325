package elririo.global.payment.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin (ICU Han-Latin), e.g. for sorting by initial letter.
 */
public final class PinyinUtil {

	private PinyinUtil() {
	}

	public static String toPinyin(String chinese) {
		// Latin-ASCII drops the tone marks, so "中" gives "zhong", not "zhōng".
		return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(chinese);
	}
}
