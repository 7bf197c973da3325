/*
 * Fills each row of a card list with one card's number, logos, card art, expiry and hidden text
 * fields. getView reuses a recycled row when one is offered and keeps its child views in a
 * CardViewHolder stored as the view's tag. It then sets the fields from the CardInfo at that
 * position. Most choices depend on the card's scheme, level and bank code, compared against fixed
 * strings. Rows are recycled, so a field that a branch leaves unset keeps what the previous card
 * put there.
 */
package elririo.global.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.CardInfo;

import java.util.List;

public final class CardListAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to CardInfo. Its size is the row count, so it must not
	 * be null.
	 */
	private List items; // store cards

	private Context context; // context

	private LayoutInflater inflater;// inflate holder

	public CardListAdapter(Context context, 
			List items) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids do not stay with a card when items are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		// A row is inflated only when no recycled view is offered. Its child views are looked up
		// once here and reused through the holder afterwards.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.mybarcharge_galley_item, null);
			holder = new CardViewHolder(this);
			holder.cardImage = (ImageView) convertView
					.findViewById(R.id.iv_gallery_img);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.iv_gallery_logo);
			holder.linkImage = (ImageView) convertView
					.findViewById(R.id.iv_gallery_link);
			holder.cardIdText = (TextView) convertView
					.findViewById(R.id.tv_gallery_cardId);
			holder.cardIdBakText = (TextView) convertView
					.findViewById(R.id.tv_gallery_cardId_bak);
			holder.qqfText = (TextView) convertView
					.findViewById(R.id.tv_gallery_qqf);
			holder.timeLayout = (LinearLayout) convertView
					.findViewById(R.id.ly_galley_time);
			holder.ylImage = (ImageView) convertView
					.findViewById(R.id.iv_gallery_yl);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.iv_gallery_time);
			holder.limitText = (TextView) convertView
					.findViewById(R.id.tv_limit);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.cardNoText = (TextView) convertView
					.findViewById(R.id.tv_cardNo);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			// keep the holder on the recycled view
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		CardInfo card = (CardInfo) items.get(position);

		String cardNo = card.getCardNo();
		// A null card number skips all formatting, so both number texts keep what a recycled row
		// showed.
		if (cardNo != null) {
			int chars = cardNo.length();
			if (chars > 10) {
				// Scheme 04 prints the full number in groups of 4. With 11 characters the
				// third group is shorter.
				if (card.getCardScheme().equals("04")) {
					// With 16 characters, "1234567890123456" becomes "1234 5678 9012 3456".
					// Math.min keeps the bounds inside strings shorter than twelve characters. The
					// backup text gets the same string, and only one of the two is made visible
					// further down.
					holder.cardIdText.setText(cardNo.substring(0, 4) + " "
							+ cardNo.substring(4, 8) + " "
							+ cardNo.substring(8, Math.min(12, chars)) + " "
							+ cardNo.substring(Math.min(12, chars)));
					holder.cardIdBakText.setText(cardNo.substring(0, 4) + " "
							+ cardNo.substring(4, 8) + " "
							+ cardNo.substring(8, Math.min(12, chars)) + " "
							+ cardNo.substring(Math.min(12, chars)));
				} else {
					// Other schemes keep the first six and last four characters and mask the rest,
					// so "1234567890123456" shows as "1234 56** **** 3456".
					String xxx = cardNo.substring(6, chars - 4);
					// Replacing xxx inside itself always yields "** **** ", whatever the masked
					// length. Because chars > 10, xxx holds at least one character.
					String tmp2 = xxx.replace(xxx, "** **** ");
					holder.cardIdText.setText(cardNo.substring(0, 4) + " "
							+ cardNo.substring(4, 6) + tmp2
							+ cardNo.substring(chars - 4));
					holder.cardIdBakText.setText(cardNo.substring(0, 4) + " "
							+ cardNo.substring(4, 6) + tmp2
							+ cardNo.substring(chars - 4));
				}
			} else {
				// Numbers of ten characters or fewer are shown without grouping or masking.
				holder.cardIdText.setText(cardNo);
				holder.cardIdBakText.setText(cardNo);
			}
		}
		// The small image is shown only for schemes "02" and "03" and is removed from the layout
		// otherwise.
		boolean b = card.getCardScheme().equals("02")
				|| card.getCardScheme().equals("03");
		if (b) {
			holder.ylImage.setVisibility(View.VISIBLE);
		} else {
			holder.ylImage.setVisibility(View.GONE);
		}

		// card scheme logo
		String scheme = card.getCardScheme();
		// Schemes not listed keep this default link drawable. For "05" and "04" the choice depends
		// on two card-number prefixes. Any other number gets 0, which removes the background.
		int linkResId = R.drawable.bank_unionpay;
		if ("00".equals(scheme)) {
			linkResId = R.drawable.bank_unionpay;
		} else if ("01".equals(scheme)) {
			linkResId = R.drawable.bank_unionpay;
		} else if ("02".equals(scheme)) {
			linkResId = R.drawable.master;
		} else if ("03".equals(scheme)) {
			linkResId = R.drawable.visa;
		} else if ("05".equals(scheme)) {
			linkResId = cardNo.startsWith("531948") || cardNo.startsWith("5387") ? R.drawable.global_cash
					: 0;
		} else if ("04".equals(scheme)) {
			linkResId = cardNo.startsWith("531948") || cardNo.startsWith("5387") ? R.drawable.master
					: 0;
		}
		holder.linkImage.setBackgroundResource(linkResId);

		// add cardImage
		if (card.getCardScheme().equals("04")) {
			// add cardImage of bank
			if (card.getBankCode() != null && !card.getBankCode().equals("")) {
				String tmp = "i";
				tmp += card.getBankCode().equals("08") ? "0033" : card.getBankCode().equals("26") ? "0016"
						: card.getBankCode().equals("24") ? "0034"
								: card.getBankCode().equals("36") ? "0027" : card.getBankCode()
										.equals("00") ? "0015" : card.getBankCode()
										.equals("01") ? "0023" : card.getBankCode()
										.equals("29") ? "0035" : card.getBankCode()
										.equals("13") ? "0032" : card.getBankCode()
										.equals("30") ? "0029" : "0000";
				// getIdentifier looks the name up among the package's drawables at run time. It
				// returns 0 when none exists, which falls back to the account image.
				int resId = context.getResources().getIdentifier(tmp,
						"drawable", context.getPackageName());
				if (resId != 0) {
					// bank image
					holder.cardImage.setBackgroundResource(resId);
				} else {
					holder.cardImage.setBackgroundResource(R.drawable.my_card_account);
				}
			} else {
				holder.cardImage.setBackgroundResource(R.drawable.my_card_account);
			}
		}

		// Visibility is settled in three cases: scheme "04", scheme "05" with one of the two
		// number prefixes, and everything else. Each case shows exactly one of the two number
		// texts, which hold the same string.
		if (card.getCardScheme().equals("04")) {
			{
				// For "04" rows the link image is hidden for the two prefixes and shown otherwise.
				// The bank logo is always hidden in this case.
				if (cardNo.startsWith("531948") || cardNo.startsWith("5387")) {
					holder.linkImage.setVisibility(View.INVISIBLE);
				} else {
					holder.linkImage.setVisibility(View.VISIBLE);
				}
				holder.logoImage.setVisibility(View.INVISIBLE);
				holder.cardIdBakText.setVisibility(View.INVISIBLE);
				holder.cardIdText.setVisibility(View.VISIBLE);
			}
		}
		else
		if (card.getCardScheme().equals("05")
				&& (card.getCardNo()
						.startsWith("531948") || card.getCardNo()
						.startsWith("5387")))// global pass
		{
			// The link background is set to global_cash even though the image stays invisible. The
			// small image and qqfText are hidden as well.
			holder.logoImage.setVisibility(View.INVISIBLE);
			holder.linkImage.setVisibility(View.INVISIBLE);
			holder.linkImage.setBackgroundResource(R.drawable.global_cash);
			// Level "04" shows the backup number text over the global_cash_04 art. Any other level
			// shows the main number text over global_cash_03.
			if (card.getCardLevel().equals("04")) {
				holder.cardIdBakText.setVisibility(View.VISIBLE);
				holder.cardIdText.setVisibility(View.INVISIBLE);
				holder.cardImage
						.setBackgroundResource(R.drawable.global_cash_04);
			} else {
				holder.cardImage.setBackgroundResource(R.drawable.global_cash_03);
				holder.cardIdBakText.setVisibility(View.INVISIBLE);
				holder.cardIdText.setVisibility(View.VISIBLE);
			}
			holder.ylImage.setVisibility(View.GONE);
			holder.qqfText.setVisibility(View.INVISIBLE);
		} else {
			// In the default case the logo, link image, qqfText and main number text are all
			// shown.
			holder.cardIdBakText.setVisibility(View.INVISIBLE);
			holder.cardIdText.setVisibility(View.VISIBLE);
			holder.logoImage.setVisibility(View.VISIBLE);
			holder.linkImage.setVisibility(View.VISIBLE);
			holder.qqfText.setVisibility(View.VISIBLE);
			// The card art follows the level: "00" to "03" each pick their own drawable, and
			// anything else gets the account image. The bank logo set next runs substring checks
			// on the bank code in order and takes the first match. A code containing two listed
			// values therefore gets the earlier one. Only "00" is compared exactly, and no match
			// gives my_card_logo.
			holder.cardImage.setBackgroundResource("04".equals(card.getCardScheme()) ? R.drawable.my_card_account
					: card.getCardLevel().equals("00") ? R.drawable.my_card_ordinary
							: card.getCardLevel().equals("01") ? R.drawable.my_card_gold
									: card.getCardLevel().equals("02") ? R.drawable.my_card_platinum
											: card.getCardLevel().equals("03") ? R.drawable.my_card_blackgold
													: R.drawable.my_card_account);
		}
		// bank logo
		holder.logoImage.setBackgroundResource(card.getBankCode().contains("102") ? R.drawable.bank_commercial
				: card.getBankCode().equals("00") ? R.drawable.my_card_logo
						: card.getBankCode().contains("104") ? R.drawable.bank_china
								: card.getBankCode().contains("309") ? R.drawable.bank_industrial
										: card.getBankCode().contains("105") ? R.drawable.bank_construction
												: card.getBankCode().contains("306") ? R.drawable.bank_development
														: card.getBankCode().contains(
																"303") ? R.drawable.bank_everbright
																: card
																		.getBankCode()
																		.contains(
																				"305") ? R.drawable.bank_minsheng
																		: card
																				.getBankCode()
																				.contains(
																						"302") ? R.drawable.bank_citic
																				: card
																						.getBankCode()
																						.contains(
																								"304") ? R.drawable.bank_huaxia
																						: card
																								.getBankCode()
																								.contains(
																										"308") ? R.drawable.bank_merchants
																								: card
																										.getBankCode()
																										.contains(
																												"103") ? R.drawable.bank_agricultural
																										: card
																												.getBankCode()
																												.contains(
																														"301") ? R.drawable.bank_communications
																												: card
																														.getBankCode()
																														.contains(
																																"307") ? R.drawable.bank_shenzhen
																														: card
																																.getBankCode()
																																.contains(
																																		"313") ? R.drawable.bank_guangzhou
																																: card
																																		.getBankCode()
																																		.contains(
																																				"402") ? R.drawable.bank_ruralcommercial
																																		: card
																																				.getBankCode()
																																				.contains(
																																						"403") ? R.drawable.bank_postalsavings
																																				: card
																																						.getBankCode()
																																						.contains(
																																								"80001") ? R.drawable.bank_commercial
																																						: card
																																								.getBankCode()
																																								.contains(
																																										"80002") ? R.drawable.bank_china
																																								: card
																																										.getBankCode()
																																										.contains(
																																												"80003") ? R.drawable.bank_industrial
																																										: card
																																												.getBankCode()
																																												.contains(
																																														"80004") ? R.drawable.bank_construction
																																												: card
																																														.getBankCode()
																																														.contains(
																																																"80008") ? R.drawable.bank_development
																																														: card
																																																.getBankCode()
																																																.contains(
																																																		"80009") ? R.drawable.bank_everbright
																																																: card
																																																		.getBankCode()
																																																		.contains(
																																																				"80010") ? R.drawable.bank_minsheng
																																																		: card
																																																				.getBankCode()
																																																				.contains(
																																																						"80011") ? R.drawable.bank_citic
																																																				: card
																																																						.getBankCode()
																																																						.contains(
																																																								"80012") ? R.drawable.bank_pudong
																																																						: card
																																																								.getBankCode()
																																																								.contains(
																																																										"80013") ? R.drawable.bank_shanghai
																																																								: card
																																																										.getBankCode()
																																																										.contains(
																																																												"80016") ? R.drawable.bank_huaxia
																																																										: card
																																																												.getBankCode()
																																																												.contains(
																																																														"80101") ? R.drawable.bank_merchants
																																																												: R.drawable.my_card_logo);
		// The expiry row is shown for every scheme except "00" and "04", compared after trimming.
		// For those two schemes it is removed from the layout.
		if (!"00".equals(card.getCardScheme().trim())
				&& !"04".equals(card.getCardScheme().trim())) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			// An expiry longer than two characters gets a slash after the first two, so "1227"
			// shows as "12/27". One or two characters are shown as they are. The holder name is
			// filled in only when an expiry exists.
			if (card.getExpiryDate() != null && !"".equals(card.getExpiryDate())) {
				holder.timeText
						.setText(card.getExpiryDate().length() > 2 ? card.getExpiryDate()
								.substring(0, 2)
								+ "/" + card.getExpiryDate().substring(2) : card.getExpiryDate());
				holder.limitText.setText("VALID\nDATES");
				holder.nameText.setText(card.getHolderName());
			} else {
				// Without an expiry the time and name texts are cleared, while limitText keeps
				// what it held before.
				holder.timeText.setText("");
				holder.nameText.setText("");
			}
		} else {
			holder.timeLayout.setVisibility(View.GONE);
		}

		// These levels get their own text colours; any other row takes the layout's colour back, as
		// its view may be recycled from one of them.
		if ((card.getCardLevel().equals("00") || card.getCardLevel().equals("03"))
				&& (!card.getCardScheme().equals("04"))) {
			// On these rows the main number text is black and the other four texts are white.
			holder.cardIdText.setTextColor(Color.BLACK);
			holder.limitText.setTextColor(Color.WHITE);
			holder.timeText.setTextColor(Color.WHITE);
			holder.nameText.setTextColor(Color.WHITE);
			holder.qqfText.setTextColor(Color.WHITE);
		} else {
			// All five texts take the same colour resource, looked up on every bind.
			int textColor = context.getResources().getColor(R.color.black);
			holder.cardIdText.setTextColor(textColor);
			holder.limitText.setTextColor(textColor);
			holder.timeText.setTextColor(textColor);
			holder.nameText.setTextColor(textColor);
			holder.qqfText.setTextColor(textColor);
		}

		// add hidden part
		String viewType = "#";
		String cardType = "#";
		String age = "#";
		String sex = "#";
		String jobType = "#";
		String bankCode = "#";
		String cardLevel = "#";
		String phoneType = "#";
		String phoneNo = "#";
		String maxCharge = "#";
		String email = "#";

		// "".equals(null) is false, so a null value replaces the "#" and appears as the text null
		// in the joined string.
		if (!"".equals(card.getHolderName())) {
			viewType = card.getHolderName();
		}

		if (!"".equals(card.getCardType())) {
			cardType = card.getCardType();
		}

		if (!"".equals(card.getAge())) {
			age = card.getAge();
		}

		if (!"".equals(card.getSex())) {
			sex = card.getSex();
		}

		if (!"".equals(card.getJobType())) {
			jobType = card.getJobType();
		}
		// phoneNo receives the scheme, phoneType the level, cardLevel the expiry date and
		// maxCharge the card number. The join below uses these variables as filled here.
		if (!"".equals(card.getCardScheme())) {
			phoneNo = card.getCardScheme();
		}
		if (!"".equals(card.getCardLevel())) {
			phoneType = card.getCardLevel();
		}
		if (!"".equals(card.getBankCode())) {
			bankCode = card.getBankCode();
		}
		if (!"".equals(card.getExpiryDate())) {
			cardLevel = card.getExpiryDate();
		}

		if (!"".equals(card.getCardNo())) {
			maxCharge = card.getCardNo();
		}
		if (!"".equals(card.getEmail())) {
			email = card.getEmail();
		}

		// The joined order is holder name, card type, age, sex, job type, scheme, level, card
		// number, bank code, expiry and email, separated by "-". An empty field shows as "#"
		// between hyphens.
		String str = viewType + "-" + cardType + "-" + age + "-" + sex + "-"
				+ jobType + "-" + phoneNo + "-" + phoneType + "-" + maxCharge
				+ "-" + bankCode + "-" + cardLevel + "-" + email;

		// The row's 1-based position follows a "#", so the third row's text ends in "#3".
		holder.contentText.setText(str+"#"+String.valueOf(position+1));
		// cardNoText gets the card number, or "#" when the number is empty.
		holder.cardNoText.setText(maxCharge);
		return convertView;
	}
}
