/*
 * Collects one person's real-name verification details for a single region and submits them, with
 * certificate photos, as signed SOAP requests. onCreate maps the Area extra to a country code,
 * region codes and one of four region layouts. It inserts that layout into the shared form and
 * wires only the image views, date pickers and inputs that layout contains. Returned photos come
 * through onActivityResult, are reduced and announced to uiHandler by message code, while the
 * bitmap itself stays in photoBitmap. uploadRealNameFile and submitInfo each build an ordered
 * parameter map, sign it with an MD5 over the same values plus the MAC key, and store the server
 * reply in requestResult.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.vcncard.ApplyCardActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RegisterPersonAuthActivity extends BaseActivity {
	/**
	 * Set to this in onCreate and used as the Context for intents, inflation and dialogs, so it is
	 * null until onCreate runs.
	 */
	public RegisterPersonAuthActivity self;// 上下文

	private TextView countryView;
	private RelativeLayout sexRow;
	private Button registerButton;
	Spinner sexSpinner;
	// 国家布局区别
	// 中国 001 || 中国香港 002 || 中国澳门 003 || 中国台湾 004 || 其他国家或地区 999

	// DatPicker
	DatePickerDialog startDateDialog;
	DatePickerDialog endDateDialog;
	String sex;// 性别代码
	String area; // 所属地区
	String userName;// 持卡人姓名
	String enUserName; // 持卡人拼音
	String mobileNo; // 手机号码
	String email;//电子邮箱地址
	String countryCode; // 三位国家代码
	/**
	 * Both codes are set in onCreate from the area and spliced into CustomParam by submitInfo.
	 */
	String regionNo; // 地区标识码
	String regionSubCode; // 地区子标识码
	String certCode;// 证件类型代码
	String certId;// 证件ID号码
	String certTypeName;// 证件类型名称
	String surnameEn;// 姓
	String givenNameEn;// 名
	String certStartPart; // 证件开始日期
	String certEndPart; // 证件失效日期
	/**
	 * Built in submitInfo as certStartPart followed directly by certEndPart, with no separator.
	 */
	String certEndDate; // 开始日期与失效日期拼接
	String address;// 住址
	String telNo;// 联系电话
	String profession;// 职业
	String sexLabel;// 性别
	/**
	 * Taken from the RegId extra when present; submitInfo falls back to userInfo when it is null
	 * or empty.
	 */
	String regId;// 用户注册id
	String chineseName; // 中文名字
	String taiwanComNum; // 台湾通行证号码
	String returnNumber; // 境外卡
	String returnNumberCode; // 境外卡号码
	String nationality; // 国籍
	String accProp; // 账户属性
	String legalPersonName; // 法人姓名
	/**
	 * Set only for Hong Kong and Macau and stays null for every other region.
	 */
	String hkMacaoTag;// 香港H,澳门M
	boolean isSeniorFlag = false; // 是否为高级会员
	boolean isApplyCardFlag = false; // 是否申请绑定银行卡
	int uploadStage = 0;
	ImageView frontCertView; // 正面按钮
	ImageView backCertView; // 反面按钮
	ImageView handCertView; // 手持图片
	/**
	 * Must be set before uploadRealNameFile runs, because that method both signs and sends this
	 * value.
	 */
	String realNameFileType; // 用来标示传哪个文件
	ImageView returnCardView; // 境外卡上送的图片
	ImageView entryCertView; // 入境卡
	ImageView passportView; // 上传护照的按钮
	ImageView taiwanComNumView;// 上传通行证
	ImageView spareImageView; // 显示图片的ImageView
	EditText returnNumberInput; // 境外卡
	EditText taiwanComNumInput; // 台湾通行证号码editText
	/**
	 * onActivityResult reads this path for both request codes, so it must be set before the image
	 * request is started.
	 */
	String imagePath;// 每个被点击的图片的路径信息
	EditText userNameInput; // 姓名控件
	EditText enUserNameInput; // 拼音控件
	EditText addressInput; // 地址
	EditText contactInput; // 联系方式
	EditText certIdInput; // 证件号码
	EditText professionInput; // 职业Input
	EditText startDateInput; // 证件开始日期Input
	EditText endDateInput; // 证件结束日期Input
	CheckBox longDateCheck; // 判断是否为长期的复选框Input
	StringBuilder addressBuilder;
	/**
	 * The messages sent to uiHandler carry only a what code, so the handler can reach the image
	 * only through this field.
	 */
	Bitmap photoBitmap; // 解析从相册或摄像机传来的数据为Bitmap的变量,复用率较高

	/**
	 * Overwritten with the server reply by every submitInfo and uploadRealNameFile call.
	 */
	String requestResult = "";

	Handler uiHandler; // 图片上传的结果处理

	private String[] sexTypes;// 性别类型

	// 大陆，台湾，港澳其他4种界面布局
	private final int mainlandLayout = R.layout.certification_mainland;
	private final int hkMacaoLayout = R.layout.certification_ganao;
	private final int taiwanLayout = R.layout.certification_taiwan;
	private final int otherLayout = R.layout.certification_other;
	/**
	 * Chosen in onCreate from the area and then matched by the switch that wires the
	 * region-specific views.
	 */
	int layoutRes; // 设置基本布局

	/**
	 * These listener objects are created during field initialisation, before onCreate runs, and
	 * each keeps a reference to this activity.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = new PersonAuthDateListener(
			this);

	DatePickerDialog.OnDateSetListener endDateListener = new PersonAuthEndDateListener(
			this);// 证件结束日期

	/**
	 * Attached to the register button in onCreate.
	 */
	View.OnClickListener submitListener = new RegisterSubmitListener(this);

	/** 证件图片的点击监听 */
	private View.OnClickListener imageClickListener = new PhotoSourceClickListener(
			this);

	// 提交实名认证信息
	void submitInfo() {
		// Normalises the form fields, builds CustomParam, signs everything and sends a
		// RealNameRegNew request, leaving the reply in requestResult.
		String termNo = AppConfig.merchantNo;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String macKey = AppConfig.macKey;
		// The packet id is the current time in milliseconds and is the first value both in the
		// params and in the MAC input.
		String packId = String.valueOf(System.currentTimeMillis());
		// Any spinner choice other than the exact text 男 maps to sex code 2.
		if (this.sexSpinner.getSelectedItem().toString().equals("男")) {
			this.sex = "1";
		} else {
			this.sex = "2";
		}
		// Falls back to the logged-in user's id when no RegId extra was given.
		if (this.regId == null || "".equals(this.regId)) {
			this.regId = userInfo.getRegId();
		}
		this.accProp = "01";
		// Empty strings replace null so that these fields enter the MAC input and the request as
		// empty values instead of the text null that Java string concatenation would produce.
		this.chineseName = this.chineseName == null ? "" : this.chineseName;
		this.surnameEn = this.surnameEn == null ? "" : this.surnameEn;
		this.givenNameEn = this.givenNameEn == null ? "" : this.givenNameEn;
		this.profession = this.profession == null ? "" : this.profession;
		this.address = this.address == null ? "" : this.address;
		this.certId = this.certId == null ? "" : this.certId;
		this.certStartPart = this.certStartPart == null ? "" : this.certStartPart;
		this.certEndPart = this.certEndPart == null ? "" : this.certEndPart;
		this.sex = this.sex == null ? "" : this.sex;
		// With both date parts empty the combined end date is also empty.
		this.certEndDate = String.valueOf(this.certStartPart) + this.certEndPart;
		// Fixed literals surround the region sub code and region number; for other regions this
		// gives "1302" + "02" + "090142403" + "999" = 130202090142403999.
		String customParam = "1302" + this.regionSubCode + "090142403" + this.regionNo;
		String taiwanLog = "(submitInfo):taiwancomnum=" + this.taiwanComNum;
		DeviceUtil.logSilently();
		// The Taiwan number is appended after a literal 27 and its length written as two digits: a
		// 9-character number adds 2709 and then the number, while a 12-character one adds 2712 and
		// then the number.
		if (!TextUtils.isEmpty(this.taiwanComNum)) {
			// 长度不足两位时补0
			if (this.taiwanComNum.length() < 10) {
				customParam = customParam + "270" + this.taiwanComNum.length()
						+ this.taiwanComNum;
			} else {
				customParam = customParam + "27" + this.taiwanComNum.length()
						+ this.taiwanComNum;
			}
		}
		String customLog = "(submitInfo):ustomParam=" + customParam;
		DeviceUtil.logSilently();
		// This checks returnNumber but appends returnNumberCode, so returnNumberCode must be
		// non-null whenever returnNumber is set. Its length is zero-padded to two digits, as in the
		// Taiwan branch.
		if (!TextUtils.isEmpty(this.returnNumber)) {
			// For example, an 8-character returnNumberCode adds 2708 followed by the code.
			customParam = customParam + "27" + padZero(String.valueOf(this.returnNumberCode.length()))
					+ this.returnNumberCode;
		}
		// The MAC input joins the same values in the same order as the params below, with empty
		// strings where LicenseEndDate and BusiScope go, and then appends the MAC key. Adding,
		// removing or reordering a parameter needs the same change here.
		String mac = Md5.md5(packId + this.regId + this.accProp + "4"
				+ this.userName + this.legalPersonName + this.certId
				+ this.certEndDate + "/member/realNameVerify/" + ""
				+ this.telNo + this.sex + this.profession + this.address
				+ this.countryCode + "" + customParam + termNo + reqTime
				+ macKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so the parameters reach XmlBuilder in exactly this
		// sequence.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("PackId", packId);
		params.put("RegId", this.regId);
		params.put("AccProp", this.accProp);
		params.put("RealNameLevel", "4");
		params.put("UserName", this.userName);
		params.put("LegalPersonName", this.legalPersonName);
		params.put("CertId", this.certId);
		params.put("CertEndDate", this.certEndDate);
		params.put("PicPath", "/member/realNameVerify/");
		params.put("LicenseEndDate", "");
		params.put("TelNo", this.telNo);
		params.put("Sex", this.sex);
		params.put("ProFession", this.profession);
		params.put("Address", this.address);
		params.put("Country", this.countryCode);
		params.put("BusiScope", "");
		params.put("CustomParam", customParam);
		params.put("TermNo", termNo);
		params.put("ReqTime", reqTime);
		params.put("Mac", mac);
		HashMap requestData = XmlBuilder.newMap("data",
				XmlBuilder.buildXml("RealNameRegNew", params));
		this.requestResult = new SoapClient().send("realNameRegNew",
				requestData, ServiceType.APP, NetworkType.WAN);
	}

	// 压缩图片质量并按尺寸采样
	static Bitmap compressBitmap(Bitmap bitmap) {
		// Encodes the image as JPEG at full quality and re-encodes it at quality 50 if the result
		// is over 1024 KB. It then decodes the bytes again with a sample size derived from the
		// dimensions.
		int defaultSampleSize = 1;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		// Size is compared in whole kilobytes, so the second pass starts at 1,049,600 bytes (1025
		// KB). 1,049,599 bytes counts as 1024 KB and keeps full quality.
		if (outputStream.toByteArray().length / 1024 > 1024) {
			outputStream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(
				outputStream.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills in the dimensions without allocating pixels; it consumes
		// this stream, so the real decode below builds a fresh one.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, options);
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		int sampleSize;
		// Landscape images are sampled toward a width of 60 and portrait ones toward a height of
		// 120. A 1200x800 image gives 1200/60 = 20 and an 800x1200 one gives 1200/120 = 10. Square
		// images and those within the limit keep sample size 1.
		if (width > height && width > 60.0F) {
			sampleSize = (int) (options.outWidth / 60.0F);
		} else if (width < height && height > 120.0F) {
			sampleSize = (int) (options.outHeight / 120.0F);
		} else {
			sampleSize = 1;
		}
		options.inSampleSize = sampleSize > 0 ? sampleSize : defaultSampleSize;
		return BitmapFactory.decodeStream(
				new ByteArrayInputStream(outputStream.toByteArray()), null,
				options);
	}

	// 一位数字前补0
	static String padZero(String value) {
		// Prefixes 0 only to strings of length 0 or 1: 5 becomes 05, 12 stays 12 and an empty
		// string becomes 0.
		return value.length() <= 1 ? "0" + value : value;
	}

	// 上传实名认证文件
	void uploadRealNameFile(String fileData, String fileType) {
		// Signs and sends one certificate file as a RealNameFileUpload request. The reg id always
		// comes from userInfo, not from the regId field.
		String termNo = AppConfig.merchantNo;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String macKey = AppConfig.macKey;
		String currentRegId = userInfo.getRegId();
		String packId = String.valueOf(System.currentTimeMillis());
		// The MAC is an MD5 hex digest over the parameter values in the same order as the map
		// below, followed by the MAC key, so the two must change together.
		String mac = Md5.md5Hex(packId + currentRegId + fileType
				+ fileData + this.realNameFileType + termNo + reqTime + macKey);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("PackId", packId);
		params.put("RegId", currentRegId);
		params.put("FileType", fileType);
		params.put("FileData", fileData);
		params.put("RealNameFileType", this.realNameFileType);
		params.put("TermNo", termNo);
		params.put("ReqTime", reqTime);
		params.put("Mac", mac);
		HashMap requestData = XmlBuilder.newMap("data",
				XmlBuilder.buildXml("RealNameFileUpload", params));
		this.requestResult = new SoapClient().send("RealNameFileUpload",
				requestData, ServiceType.APP, NetworkType.WAN);
	}

	/**
	 * Passes the userName, telNo and address fields, so they must hold the submitted values before
	 * this runs.
	 */
	protected final void startApplyCardActivity() {
		Intent applyCardIntent = new Intent(self, ApplyCardActivity.class);
		applyCardIntent.putExtra("name", userName);
		applyCardIntent.putExtra("phone", telNo);
		applyCardIntent.putExtra("address", address);
		startActivity(applyCardIntent);
	}

	/**
	 * Only RESULT_OK is handled. Request 3 decodes the returned image, compresses it into
	 * imagePath and posts code 1; request 2 loads a scaled bitmap from imagePath and posts code 2.
	 * A null bitmap shows a failure toast instead of posting.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Integer.valueOf(-1);
		DeviceUtil.logSilently();

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 3) {// 相册返回
				Bitmap originBitmap = ImageUtils
						.decodeFromIntent(this, data);
				// 保存到指定文件并压缩

				this.photoBitmap = ImageUtils.compressAndSaveToFile(
						originBitmap, this.imagePath);
				if (this.photoBitmap != null) {
					// Loading is made non-cancelable before control passes to uiHandler.
					setLoadingCancelable(false);
					Message msg = new Message();
					msg.what = 1;
					uiHandler.sendMessage(msg);
				} else {
					showShortToast("获取图片失败");
				}

			} else if (requestCode == 2) {
				this.photoBitmap = loadScaledBitmap(this.imagePath);
				if (this.photoBitmap != null) {
					setLoadingCancelable(false);
					Message msg = new Message();
					msg.what = 2;
					uiHandler.sendMessage(msg);
				} else {
					showShortToast("获取图片失败");
				}

			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.self = this;
		// 获得Intent传递过来的信息

		Bundle bundle = getIntent().getExtras();
		// The Area extra is required, because area is compared with equals below; a missing bundle
		// or Area leaves it null and onCreate throws.
		if (bundle != null) {
			// 用户id
			regId = bundle.getString("RegId");
			// 是否为高级会员的判断
			isSeniorFlag = bundle.getBoolean("IsSenior");
			// 所属地区
			area = bundle.getString("Area");
			// 是否绑卡
			isApplyCardFlag = bundle.getBoolean("isApplycard");
		}
		// 中国 001 || 中国香港 002 || 中国澳门 003 || 中国台湾 004 || 其他国家或地区 999
		// 根据区域，获取国家代号、应用标识码
		if (area.equals(getResources().getString(R.string.mainland))) {
			// 中国
			this.countryCode = "CHN";
			// Each branch sets countryCode, regionNo, regionSubCode and layoutRes together. Only
			// other regions use sub code 02, and Hong Kong and Macau share one layout, told apart
			// by hkMacaoTag.
			this.regionNo = "001";
			this.regionSubCode = "00";
			this.layoutRes = mainlandLayout;
		} else if (area.equals(getResources().getString(R.string.HK))) {
			// 香港
			this.countryCode = "HKG";
			this.regionNo = "002";
			this.regionSubCode = "00";
			this.layoutRes = hkMacaoLayout;
			this.hkMacaoTag = "H";
		} else if (area.equals(getResources().getString(R.string.MO))) {
			// 澳门
			this.countryCode = "MAC";
			this.regionNo = "003";
			this.regionSubCode = "00";
			this.layoutRes = hkMacaoLayout;
			this.hkMacaoTag = "M";
		} else if (area.equals(getResources().getString(R.string.taiwan))) {
			// 台湾
			this.countryCode = "TWN";
			this.regionNo = "004";
			this.regionSubCode = "00";
			this.layoutRes = taiwanLayout;
		} else {
			// 其他地区
			this.countryCode = "OTH";
			this.regionNo = "999";
			this.regionSubCode = "02";
			this.layoutRes = otherLayout;
		}
		// 系统服务层，主要用来取各种服务
		LayoutInflater inflater = LayoutInflater.from(self);
		// 设置布局
		LinearLayout personalInfoLayout = (LinearLayout) inflater.inflate(
				R.layout.activity_person_auth, null);
		// The region layout goes in as the fifth child of mainlist, so the first four rows of the
		// shared form stay above it.
		LinearLayout layoutAreaSelect = (LinearLayout) personalInfoLayout
				.findViewById(R.id.mainlist);

		LinearLayout addView = (LinearLayout) inflater.inflate(this.layoutRes, null);
		layoutAreaSelect.addView(addView, 4);

		// The whole tree, including the region part, must be the content view before the
		// findViewById calls below can find anything.
		setContentView(personalInfoLayout);

		// 实名认证页面布局--基本信息--start
		// 持卡人姓名
		this.userNameInput = (EditText) findViewById(R.id.et_userName);
		// 拼音姓名editText
		this.enUserNameInput = (EditText) findViewById(R.id.et_enUserName);
		this.enUserNameInput.setText(userInfo.getEnglishName());
		// 地址
		this.addressInput = (EditText) findViewById(R.id.et_address);
		// 联系电话
		this.contactInput = (EditText) findViewById(R.id.et_contact);
		// 证件号码
		this.certIdInput = (EditText) findViewById(R.id.et_certId);
		// 性别
		this.sexSpinner = (Spinner) findViewById(R.id.sp_sex);
		// 性别
		this.sexRow = (RelativeLayout) findViewById(R.id.rl_sex);
		// rl_sex
		this.sexRow.setOnClickListener(new ForwardClickListener(this));
		// 职业
		this.professionInput = (EditText) findViewById(R.id.et_profession);
		// 国家或地区
		this.countryView = (TextView) findViewById(R.id.tv_guoji);
		// Shows the raw Area string as passed in the extras.
		this.countryView.setText(this.area);
		// 认证按钮
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(this.submitListener);

		// 初始化日期
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (year < 1900)
			year = 2015;
		if (month <= 0)
			month = 1;
		if (day <= 0)
			day = 1;
		// Both pickers start from the same date but report through separate listeners, so the
		// start and end dates are set independently.
		this.startDateDialog = new DatePickerDialog(self, this.startDateListener,
				year, month, day);

		this.endDateDialog = new DatePickerDialog(self, this.endDateListener,
				year, month, day);
		// 结果处理Handler
		this.uiHandler = new UploadResultHandler(this, (byte) 0);

		// # 控件部分 #
		// 性别选择
		sexTypes = getResources().getStringArray(R.array.sexType);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(self,
				android.R.layout.simple_spinner_item, this.sexTypes);
		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		sexSpinner.setAdapter(adapter);
		// 设置【证件】的一些监听事件等
		switch (this.layoutRes) {
		// Only the mainland layout has the date inputs and the long-term checkbox, so those fields
		// stay null for the other three regions.
		case mainlandLayout: // 大陆
			// 正面【证件】的图片
			this.frontCertView = (ImageView) findViewById(R.id.iv_certZ);
			// 反面【证件】的图片
			this.backCertView = (ImageView) findViewById(R.id.iv_certB);
			// 手持【证件】的图片
			this.handCertView = (ImageView) findViewById(R.id.iv_certHB);
			// 注册监听
			this.frontCertView.setOnClickListener(this.imageClickListener);
			this.backCertView.setOnClickListener(this.imageClickListener);
			this.handCertView.setOnClickListener(this.imageClickListener);
			// 证件开始日期
			this.startDateInput = (EditText) findViewById(R.id.et_startDate);
			// 证件结束日期
			this.endDateInput = (EditText) findViewById(R.id.et_endDate);
			// 是否长期的CheckBox
			this.longDateCheck = (CheckBox) findViewById(R.id.isLongDate);
			// 是否长期，放大点击区域
			findViewById(R.id.ly_isLongDate).setOnClickListener(new CheckToggleListener(this));
			// 日历的监听方法
			this.longDateCheck.setOnCheckedChangeListener(new ValidityCheckedListener(this));
			break;
		// Hong Kong and Macau add the return card image and its number input to the three shared
		// certificate images.
		case hkMacaoLayout: // 香港、澳门
			// 正面【证件】的图片
			this.frontCertView = (ImageView) findViewById(R.id.iv_certZ);
			// 反面【证件】的图片
			this.backCertView = (ImageView) findViewById(R.id.iv_certB);
			// 手持【证件】的图片
			this.handCertView = (ImageView) findViewById(R.id.iv_certHB);
			// 境外卡的图片
			this.returnCardView = (ImageView) findViewById(R.id.iv_returncard);
			// 注册监听
			this.frontCertView.setOnClickListener(this.imageClickListener);
			this.backCertView.setOnClickListener(this.imageClickListener);
			this.handCertView.setOnClickListener(this.imageClickListener);
			this.returnCardView.setOnClickListener(this.imageClickListener);
			// 境外卡
			this.returnNumberInput = (EditText) findViewById(R.id.et_returnnumber);
			break;
		// Taiwan adds the permit image and its number input to the three shared certificate
		// images.
		case taiwanLayout:// 台湾
			// 正面【证件】的图片
			this.frontCertView = (ImageView) findViewById(R.id.iv_certZ);
			// 反面【证件】的图片
			this.backCertView = (ImageView) findViewById(R.id.iv_certB);
			// 手持【证件】的图片
			this.handCertView = (ImageView) findViewById(R.id.iv_certHB);
			// 台湾通行证的图片
			this.taiwanComNumView = (ImageView) findViewById(R.id.iv_taiwancomnum);

			// 注册监听
			this.frontCertView.setOnClickListener(this.imageClickListener);
			this.backCertView.setOnClickListener(this.imageClickListener);
			this.handCertView.setOnClickListener(this.imageClickListener);
			this.taiwanComNumView.setOnClickListener(this.imageClickListener);
			// 台湾通行证editText
			this.taiwanComNumInput = (EditText) findViewById(R.id.et_taiwancomnum);
			break;
		// Every other area relabels the id field as a passport number and wires only the passport
		// and entry images, so frontCertView, backCertView and handCertView stay null here.
		default: // 其他地区
			((TextView) findViewById(R.id.Idnum)).setText("护照号码");
			this.passportView = (ImageView) findViewById(R.id.iv_passport);
			this.entryCertView = (ImageView) findViewById(R.id.iv_Entrycertificate);

			// 注册监听
			this.passportView.setOnClickListener(this.imageClickListener);
			this.entryCertView.setOnClickListener(this.imageClickListener);
		}
		// 键盘滚动条
		self.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}

	@Override
	protected void onDestroy() {

		// Hides the loading indicator before the activity is torn down.
		this.hideLoading();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press, not a key repeat, finishes the screen, using the right slide
		// transition.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			RegisterPersonAuthActivity.this.overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;

	}

	/**
	 * 提示拍照
	 * 
	 * @param view
	 */
	public void show(View view) {
		// Opens the photo prompt screen and passes the tapped view's id under viewid.
		Intent intent = new Intent();
		intent.setClass(self, CertificationPromptActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("viewid", view.getId());
		intent.putExtras(mBundle);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 开始日期
	 * 
	 * @param view
	 */
	public void startDate_onClick(View view) {
		// The dialogs are built in onCreate; the null check ignores a click that comes before
		// that.
		if (this.startDateDialog != null)
			this.startDateDialog.show();
	}

	/**
	 * 结束日期
	 * 
	 * @param view
	 */
	public void endDate_onClick(View view) {
		if (this.endDateDialog != null)
			this.endDateDialog.show();
	}

	/**
	 * 提交前显示加载页面, 结果由上传处理器(消息4)关闭
	 */
	static void showConfirmPage(RegisterPersonAuthActivity activity) {
		activity.showLoading();
	}

}
