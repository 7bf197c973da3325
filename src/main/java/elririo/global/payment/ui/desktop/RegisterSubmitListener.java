/*
 * Checks the real-name form on submit, one field at a time, and builds an HTML summary in
 * `activity.addressBuilder`. The checks run in a fixed order: text fields, then mainland validity
 * dates, the address, and finally the photo paths that `layoutRes` requires. `UploadResultHandler`
 * fills those photo fields after each successful upload. The first failed check shows a short
 * toast and stops, so nothing is submitted. Passing every check shows the confirm page and starts
 * `RegisterSubmitThread`.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.PatternUtils;

/**
 * 实名认证提交监听类
 */
final class RegisterSubmitListener implements View.OnClickListener {
	final RegisterPersonAuthActivity activity;

	RegisterSubmitListener(final RegisterPersonAuthActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		// A new builder is made on each click, so lines left over from an earlier failed attempt
		// are thrown away.
		activity.addressBuilder = new StringBuilder();
		activity.addressBuilder.append("<html><head></head><body>");
		// The input values are copied into activity fields, and the checks below read those
		// fields.
		activity.userName = activity.userNameInput.getText().toString();// 获取用户填写真实姓名
		activity.legalPersonName = activity.enUserNameInput.getText().toString();// 持卡人姓名
		activity.certId = activity.certIdInput.getText().toString();// 身份证号
		activity.telNo = activity.contactInput.getText().toString();// 获取手机号码

		activity.address = activity.addressInput.getText().toString();// 获取住址
		activity.profession = activity.professionInput.getText().toString();// 职业

		if ("".equals(activity.userName)) {
			activity.showShortToast("中文名不能为空");
		} else if (!RegisterPersonAuthActivity.isChineseName(activity.userName)) {
			activity.showShortToast("中文名不能含有非中文字符");
		} else if (activity.addressBuilder.append("真实姓名：" + activity.userName + "<br><br>") == null) {
			return;
		} else if ("".equals(activity.legalPersonName)) {
			activity.showShortToast("持卡人名不能为空");
		} else if (activity.addressBuilder.append("持卡人姓名：" + activity.legalPersonName + "<br><br>") == null) {
			return;
		} else if ("".equals(activity.profession)) {// 职业
			activity.showShortToast("职业不能为空");
		} else if (RegisterPersonAuthActivity.containsSpecialChars(activity.profession)) {
			activity.showShortToast("职业不能含有特殊字符");
		} else if (activity.addressBuilder.append("职业：" + activity.profession + "<br><br>") == null) {
			return;
		} else if (TextUtils.isEmpty(activity.telNo)) {// 联系方式
			activity.showShortToast("联系方式不能为空");
		} else if (activity.layoutRes == R.layout.certification_mainland && activity.telNo.length() < 7) {
			activity.showShortToast("联系方式格式不正确，请重新输入");
		} else if (activity.addressBuilder.append("联系方式：" + activity.telNo + "<br><br><hr>") == null) {
			return;
		} else if ("".equals(activity.certId)) {// 身份证号
			activity.showShortToast("证件号码不能为空");
		} else if (!PatternUtils.isValidInput(activity.certId) && activity.layoutRes == R.layout.certification_mainland) {
			activity.showShortToast("证件号码格式不正确，请重新输入");
		} else if (RegisterPersonAuthActivity.containsSpecialChars(activity.certId)) {// 判断是否有特殊字符
			activity.showShortToast("证件号码不能含有特殊字符");
		} else if (activity.addressBuilder.append("证件号码：" + activity.certId + "<br><br>") == null) {
			return;
		} else {
			// 证件开始日期和结束日期

			if (activity.layoutRes == R.layout.certification_mainland) {
				// 默认处理有效期结束时间

				boolean isLong = activity.longDateCheck.isChecked();// 是否别选中

				// Only the mainland layout asks for validity dates, and ticking the long-term box
				// skips both empty checks.
				if (!isLong && TextUtils.isEmpty(activity.certStartPart)) {
					activity.showShortToast("起始日期不能为空");
					return;
				}

				if (!isLong && TextUtils.isEmpty(activity.certEndPart)) {
					activity.showShortToast("结束日期不能为空");
					return;
				}

				// Long-term validity puts in fixed bounds, so the summary line reads
				// "19000101-29990101".
				activity.certEndPart = (isLong ? "29990101" : activity.certEndPart);

				activity.certStartPart = (isLong ? "19000101" : activity.certStartPart);

				if (activity.addressBuilder.append("证件有效期：" + activity.certStartPart + "-" + activity.certEndPart + "<br><br>") == null) {
					return;
				}
			}

			// Null, empty or whitespace-only input (e.g. "   ") counts as no address.
			if (activity.address == null || TextUtils.isEmpty(activity.address.trim())) {
				activity.showShortToast("住址不能为空");
			} else if (RegisterPersonAuthActivity.containsSpecialChars(activity.address)) {// 判断是否有特殊字符
				activity.showShortToast("住址不能含有特殊字符");
			} else if (activity.addressBuilder.append("住址：" + activity.address + "<br><br>") == null) {
				return;
			} else {
				// Every layout except `certification_other` needs the front (`chineseName`) and
				// back (`certCode`) photo paths.
				if (activity.layoutRes != R.layout.certification_other) {
					if (CardTextUtil.isEmpty(activity.chineseName)) {
						activity.showShortToast("身份证正面照不能为空");
						return;
					} else if (CardTextUtil.isEmpty(activity.certCode)) {
						activity.showShortToast("身份证背面照不能为空");
						return;
					}

					if (activity.addressBuilder.append("身份证正面照：" + "<img src=\"" + activity.chineseName + "\"/>" + "<br><br>") == null) {
						return;
					} else if (activity.addressBuilder.append("身份证反面照：" + "<img src=\"" + activity.certCode + "\"/>" + "<br><br>") == null) {
						return;
					}
				}

				// The mainland layout also needs the hand-held photo path in `certTypeName`.
				if (activity.layoutRes == R.layout.certification_mainland) {
					if (CardTextUtil.isEmpty(activity.certTypeName)) {
						activity.showShortToast("手持身份证照不能为空");
						return;
					} else if (activity.addressBuilder.append("手持身份证正面照：" + "<img src=\"" + activity.certTypeName + "\"/>" + "<br><br>") == null) {
						return;
					}
				}

				// The Hong Kong/Macau layout first needs at either the hand-held or the
				// return-permit photo; later checks still require the permit photo and number.
				if (activity.layoutRes == R.layout.certification_ganao) {
					if (CardTextUtil.isEmpty(activity.certTypeName) && CardTextUtil.isEmpty(activity.returnNumber)) {
						activity.showShortToast("回乡证照和手持身份证照不能都为空");
						return;
					} else if (!CardTextUtil.isEmpty(activity.certTypeName)) {
						if (activity.addressBuilder.append("手持身份证正面照：" + "<img src=\"" + activity.certTypeName + "\"/>" + "<br><br>") == null) {
							return;
						}
					}
					// The permit number is read here instead of with the other inputs, since only
					// this layout uses it.
					activity.returnNumberCode = activity.returnNumberInput.getText().toString();
					
					if (!CardTextUtil.isEmpty(activity.returnNumberCode)) {

						String front2Code = activity.returnNumberCode;

						String hkFlagWord = activity.hkMacaoTag;

						String areaStr = null;

						// The pattern depends on `hkMacaoTag`: "H" expects H followed by ten
						// digits, and "M" expects M followed by ten digits.
						if (hkFlagWord.equals("H")) {
							areaStr = "^H\\d{10}";
						} else if (hkFlagWord.equals("M")) {
							areaStr = "^M\\d{10}";
						}
						// 判断是否为H或M+10位数字

						if (PatternUtils.matchesPattern(areaStr, front2Code) == false) {
							// The toast wording depends on `area`. If `area` equals neither
							// string, a number that does not match gets no toast and no summary
							// line, and the checks go on.
							if (activity.area.equals(activity.getResources().getString(R.string.HK))) {
								activity.showShortToast("回乡证证号格式不对，香港回乡证号格式为：H+10位数字");
								return;
							} else if (activity.area.equals(activity.getResources().getString(R.string.MO))) {
								activity.showShortToast("回乡证证号格式不对，澳门回乡证号格式为：M+10位数字");
								return;
							}
						} else {
							if (activity.addressBuilder.append("回乡证号码：" + activity.returnNumberCode + "<br><br>") == null) {
								return;
							}
						}
					}
					
					// The photo line is appended before the required checks below, so the builder
					// can hold lines when a check then fails; the next click rebuilds it anyway.
					if (!CardTextUtil.isEmpty(activity.returnNumber)) {
						if (activity.addressBuilder.append("回乡证照：" + "<img src=\"" + activity.returnNumber + "\"/>" + "<br><br>") == null) {
							return;
						}
					}

					// Both the permit photo and the number are required in the end. The earlier
					// "both empty" check only decides which toast appears when the hand-held photo
					// is also missing.
					if (CardTextUtil.isEmpty(activity.returnNumber)) {
						activity.showShortToast("回乡照不能为空");
						return;
					} else if (CardTextUtil.isEmpty(activity.returnNumberCode)) {
						activity.showShortToast("回乡证号不能为空");
						return;
					}
				}

				// The Taiwan layout works like the Hong Kong/Macau one, using `taiwanComNum` for
				// the number and `mobileNo` for the permit photo path, but the number has no
				// format check.
				if (activity.layoutRes == R.layout.certification_taiwan) {
					if (CardTextUtil.isEmpty(activity.certTypeName) && CardTextUtil.isEmpty(activity.mobileNo)) {
						activity.showShortToast("台胞证照和手持身份证照不能都为空");
						return;
					} else if (!CardTextUtil.isEmpty(activity.certTypeName)) {
						if (activity.addressBuilder.append("手持身份证正面照：" + "<img src=\"" + activity.certTypeName + "\"/>" + "<br><br>") == null) {
							return;
						}
					}
					
					activity.taiwanComNum = activity.taiwanComNumInput.getText().toString();

					if (!CardTextUtil.isEmpty(activity.taiwanComNum)) {
						if (activity.addressBuilder.append("台胞证号码：" + activity.taiwanComNum +"<br><br>") == null) {
							return;
						}
					}

					if (!CardTextUtil.isEmpty(activity.mobileNo)) {
						if (activity.addressBuilder.append("台胞证照：" + "<img src=\"" + activity.mobileNo + "\"/>" + "<br><br>") == null) {
							return;
						}
					}

					if (CardTextUtil.isEmpty(activity.taiwanComNum)) {
						activity.showShortToast("台胞证证号不能为空");
						return;
					} else if (CardTextUtil.isEmpty(activity.mobileNo)) {
						activity.showShortToast("台胞证照不能为空");
						return;
					}
				}

				// The other layout needs the passport photo path in `email` and the entry-permit
				// photo path in `sexLabel`.
				if (activity.layoutRes == R.layout.certification_other) {
					if (CardTextUtil.isEmpty(activity.email)) {
						activity.showShortToast("护照证照不能为空");
						return;
					} else if (CardTextUtil.isEmpty(activity.sexLabel)) {
						activity.showShortToast("入境证照不能为空");
						return;
					} else if (activity.addressBuilder.append("护照证照：" + "<img src=\"" + activity.email + "\"/>" + "<br><br>") == null) {
						return;
					}
					if (activity.addressBuilder.append("入境证照：" + "<img src=\"" + activity.sexLabel + "\"/>" + "<br><br>") == null) {
						return;
					}
				}

				// This `append` also returns the builder, so reaching this point always shows the
				// confirm page. Loading is made non-cancelable before the submit thread starts.
				if (activity.addressBuilder.append("</body></head></html>") != null) {
					RegisterPersonAuthActivity.showConfirmPage(activity);// 显示确认页面
					activity.setLoadingCancelable(false);
					new RegisterSubmitThread(activity).start();
				}
			}
		}
	}
}
