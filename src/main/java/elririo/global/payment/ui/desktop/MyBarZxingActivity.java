package elririo.global.payment.ui.desktop;

import app.util.Md5;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bank.request.CardApiRequests;

import com.google.zxing.Result;

import elririo.global.payment.R;
import elririo.global.payment.Decoding.CaptureActivity;
import elririo.global.payment.Decoding.CaptureHandler;
import elririo.global.payment.Decoding.InactivityTimer;
import elririo.global.payment.Decoding.ViewfinderView;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentHeaderRecord;
import elririo.global.payment.model.PaymentListPair;
import elririo.global.payment.model.ResponseEnvelope;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.DirectCharge;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Vector;

public class MyBarZxingActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureActivity {
	private Button backButton;
	private Button payButton;
	private boolean hasSurface;  
	private boolean playBeep; 
	private boolean vibrate;  
	private MediaPlayer beepPlayer;  
	private ViewfinderView viewfinderView;
	private InactivityTimer inactivityTimer;
	private Vector decodeFormats;
	private String characterSet;
	String sn;
	String status;
	String remark = "";
	String response = "";
	String batchNo;//批次号
	String queryBatchNo;
	String amount;//金额
	String cardNo;
	String tradeDate;//日期
	String tranCode;//交易类型
	String reqTime;
	String trackNo;
	Handler handler;
	String merNo;
	String netMac;
	String tranCardNo;
	String recCardNo; //接收的卡号
	String terminalNo; //终端号
	String smsContent;//短信模板
	String downCount;
	String payCardNo;
	String secretKey;//密钥
	String userNo;
	boolean alive = true;
	String nextId;
	String userId;
	String busiCode;
	boolean hasResult = false;
	String password;
	String payPassWord;
	String beginDate;
	String totalNum;
	String totalFee;
	String payType;
	String account;
	String area;
	String gameName;
	String operator;
	String server;
	String cardId;
	String priceId;
	String qqNum;
	String phoneNum;
	String payAmount;
	String mobileNum;
	String accountKey;
	String storeCode;//商户号
	String chargeCount;//缴费笔数
	String storeNo;
	String chargeStoreNo;
	private String totalAmount;//充值金额
	private String position;//货道编号
	private String number;//货品数量
	private int posType = 0;//交易类型
	int vcnType = 0; //充值类型
	private CaptureHandler decodeHandler;  
	Intent intent;
	Bundle extras;
	ResponseEnvelope chargeResponse;
	PaymentListPair orderModel;
	PaymentHeaderRecord productModel;
	SoapClient httpRequest;
	DirectCharge payRequestHelper;
	TextView amountView;
	TextView accountView;
	private View.OnClickListener backClickListener = new BackClickListener(this);
	private View.OnClickListener payClickListener = new PayClickListener(this);
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	// 交易明细查询 (8013)
	static void requestQueryDetail(MyBarZxingActivity activity) {
		activity.tranCode = "8013";
		activity.terminalNo = AppConfig.BANK_TERM_NO;
		activity.merNo = AppConfig.BANK_MER_NO;
		activity.secretKey = AppConfig.BANK_KEY;
		activity.sn = "1";
		activity.cardNo = activity.userInfo.getAcctId();
		activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
		activity.tranCardNo = activity.payCardNo;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		activity.beginDate = DateUtils.formatDate(calendar.getTime(), "yyyyMMdd");
		activity.busiCode = "";
		activity.status = "3";
		activity.nextId = "";
		activity.queryBatchNo = activity.batchNo;
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<queryDetail>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.terminalNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.reqTime + "</trackNo>").append("<reqTime>" + activity.reqTime + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>").append("<orderNo></orderNo>")
				.append("<batchNo>" + activity.queryBatchNo + "</batchNo>").append("<sn>" + activity.sn + "</sn>")
				.append("<beginDate>" + activity.beginDate + "</beginDate>").append("<endDate>" + activity.tradeDate + "</endDate>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>").append("<status>" + activity.status + "</status>")
				.append("<nextId>" + activity.nextId + "</nextId>").append("</dataBody>").append("</queryDetail>").toString();
		String signKey = AppConfig.BANK_SIGN_KEY;
		String sign = Md5.md5(xml + signKey + activity.secretKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.terminalNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.reqTime);
		header.put("reqTime", activity.reqTime);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("tranCardNo", activity.tranCardNo);
		dataBody.put("orderNo", "");
		dataBody.put("batchNo", activity.queryBatchNo);
		dataBody.put("sn", activity.sn);
		dataBody.put("beginDate", activity.beginDate);
		dataBody.put("endDate", activity.tradeDate);
		dataBody.put("busiCode", activity.busiCode);
		dataBody.put("status", activity.status);
		dataBody.put("nextId", activity.nextId);
		LinkedHashMap body = new LinkedHashMap();
		body.put("header", header);
		body.put("dataBody", dataBody);
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("queryDetail", body));
		activity.response = new SoapClient()
				.call("queryDetail", params, ServiceType.BANK, NetworkType.WAN);
	}

	// 卡扣款 (8015)
	static void requestCharge(MyBarZxingActivity activity) {
		activity.tranCode = "8015";
		activity.terminalNo = AppConfig.BANK_TERM_NO;
		activity.merNo = AppConfig.BANK_MER_NO;
		long currentTimeMillis = System.currentTimeMillis();
		activity.trackNo = String.valueOf(currentTimeMillis);
		activity.secretKey = AppConfig.BANK_KEY;
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.sn = "1";
		int random = Math.abs(new Random(currentTimeMillis).nextInt());
		String fee = AmountUtils.toCents(activity.amount);
		activity.batchNo = activity.merNo + String.valueOf(random);
		activity.totalNum = "1";
		activity.totalFee = fee;
		activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
		activity.recCardNo = activity.userInfo.getAcctId();
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<charge>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.terminalNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.reqTime + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<batchNo>" + activity.batchNo + "</batchNo>")
				.append("<totalNum>" + activity.totalNum + "</totalNum>").append("<totalFee>" + activity.totalFee + "</totalFee>")
				.append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<recCardNo>" + activity.recCardNo + "</recCardNo>").append("<trans>").append("<tran>")
				.append("<sn>" + activity.sn + "</sn>").append("<payCardNo>" + activity.payCardNo + "</payCardNo>")
				.append("<mobNo></mobNo>").append("<email></email>").append("<amount>" + fee + "</amount>")
				.append("<summary></summary>").append("</tran>").append("</trans>").append("</dataBody>")
				.append("</charge>").toString().trim();
		DeviceUtil.logSilently();
		String signKey = AppConfig.BANK_SIGN_KEY;
		String sign = Md5.md5(xml + signKey + activity.secretKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.terminalNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.reqTime);
		header.put("sign", sign);
		LinkedHashMap tran = new LinkedHashMap();
		tran.put("sn", activity.sn);
		tran.put("payCardNo", activity.payCardNo);
		tran.put("mobNo", "");
		tran.put("email", "");
		tran.put("amount", fee);
		tran.put("summary", "");
		LinkedHashMap trans = new LinkedHashMap();
		trans.put("tran", tran);
		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("batchNo", activity.batchNo);
		dataBody.put("totalNum", activity.totalNum);
		dataBody.put("totalFee", activity.totalFee);
		dataBody.put("tradeDate", activity.tradeDate);
		dataBody.put("recCardNo", activity.recCardNo);
		dataBody.put("trans", trans);
		LinkedHashMap body = new LinkedHashMap();
		body.put("header", header);
		body.put("dataBody", dataBody);
		body.put("acctId", activity.userInfo.getAcctId());
		body.put("payPassWord", "");
		body.put("checkType", "03");
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("charge", body));
		activity.response = new SoapClient()
				.call("charge", params, ServiceType.BANK, NetworkType.WAN);
	}

	private void initCamera(SurfaceHolder surfaceHolder) {  
		try {  
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {  
			return;  
		} catch (RuntimeException e) {  
			return;  
		}  
		if (decodeHandler == null) {  
			decodeHandler = new CaptureHandler(this, decodeFormats, characterSet);  
		} 
	}

	static void setHasResult(MyBarZxingActivity activity) {
		activity.hasResult = true;
	}

	// 发送短信
	static void requestSendSms(MyBarZxingActivity activity) {
		activity.terminalNo = AppConfig.SMS_TERM_NO;
		if (activity.userInfo.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		} else {
			activity.storeNo = AppConfig.SMS_STORE_NO;
		}
		activity.mobileNum = activity.phoneNum;
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.secretKey = AppConfig.SMS_KEY;
		String content = activity.smsContent;
		String dealFee = activity.amount;
		String sign = Md5.md5Hex(activity.terminalNo + activity.storeNo
				+ activity.mobileNum + activity.reqTime + activity.secretKey);
		HashMap params = XmlBuilder.newMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + activity.terminalNo + "</terminalNo>").append("<storeNo>" + activity.storeNo + "</storeNo>")
				.append("<mobile>" + activity.mobileNum + "</mobile>").append("<sign>" + sign + "</sign>")
				.append("<requestTime>" + activity.reqTime + "</requestTime>").append("<sendSmsRequest>")
				.append("<smsType>" + "B007" + "</smsType>")
				.append("<sendType>" + "0" + "</sendType>")
				.append("<pField1>" + XmlBuilder.escape(content) + "</pField1>").append("<pDealFee>" + dealFee + "</pDealFee>")
				.append("</sendSmsRequest>").append("</sendCustomSmsReq>").toString());
		activity.response = new SoapClient()
				.call("sendCustomSms", params, ServiceType.IPHONE, NetworkType.WAN);
	}

	// 流量卡下载
	static void requestDownloadCard(MyBarZxingActivity activity) {
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String time = String.valueOf(new Date().getTime());
		activity.userNo = activity.userInfo.getUserNo();
		activity.terminalNo = AppConfig.RECHARGE_TERM_NO;
		activity.password = AppConfig.RECHARGE_PASSWORD;
		activity.storeNo = AppConfig.RECHARGE_STORE_NO;
		if (activity.userInfo.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		}
		activity.mobileNum = activity.phoneNum;
		activity.netMac = "001109F69C46";
		activity.downCount = "1";
		String sign = Md5.md5Hex(activity.storeNo + activity.terminalNo
				+ activity.cardId + activity.priceId + activity.downCount + activity.netMac + time
				+ activity.password);
		LinkedHashMap params = new LinkedHashMap();
		params.put("storeNo", activity.storeNo);
		params.put("terminalNo", activity.terminalNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("downCount", activity.downCount);
		params.put("netMac", activity.netMac);
		params.put("userNo", activity.userNo);
		params.put("storeOrderNo", time);
		params.put("requestTime", time);
		params.put("sign", sign);
		params.put("acctId", activity.userInfo.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "03");
		String xml = XmlBuilder.buildXml("getDownLoadCard", params);
		LinkedHashMap request = new LinkedHashMap();
		request.put("requestXml", xml);
		activity.httpRequest = new SoapClient();
		activity.response = activity.httpRequest.call("getDownLoadCard", request, ServiceType.IPHONE,
				NetworkType.WAN);
	}

	// 游戏直充
	static void requestGameCharge(MyBarZxingActivity activity) {
		activity.terminalNo = AppConfig.RECHARGE_TERM_NO;
		activity.secretKey = AppConfig.RECHARGE_PASSWORD;
		activity.chargeStoreNo = AppConfig.RECHARGE_STORE_NO;
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.payType = "00";
		activity.chargeCount = "1";
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		activity.userId = activity.userInfo.getUserNo();
		if (activity.userId.length() < 11) {
			activity.batchNo = activity.userInfo.getAcctId().substring(activity.userInfo.getAcctId().length() - 6)
					+ String.valueOf(random);
		} else {
			activity.batchNo = activity.userInfo.getAcctId().substring(activity.userInfo.getAcctId().length() - 6)
					+ String.valueOf(random);
		}
		activity.operator = activity.userInfo.getOperator();
		String sign = Md5.md5Hex(activity.chargeStoreNo + activity.terminalNo
				+ activity.account + activity.server + activity.area + activity.batchNo + activity.cardId
				+ activity.priceId + activity.chargeCount + activity.payType + activity.reqTime + activity.secretKey);
		LinkedHashMap params = new LinkedHashMap();
		params.put("storeNo", activity.chargeStoreNo);
		params.put("terminalNo", activity.terminalNo);
		params.put("account", activity.account);
		params.put("server", activity.server);
		params.put("area", activity.area);
		params.put("orderNo", activity.batchNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("operator", activity.operator);
		params.put("chargeCount", activity.chargeCount);
		params.put("payType", activity.payType);
		params.put("requestTime", activity.reqTime);
		params.put("sign", sign);
		params.put("acctId", activity.userInfo.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "03");
		HashMap request = XmlBuilder.newMap("requestXml", XmlBuilder.buildXml("directCharge", params));
		activity.response = new SoapClient()
				.call("directCharge", request, ServiceType.IPHONE, NetworkType.WAN);
	}

	// qq币直充
	static void requestQQCharge(MyBarZxingActivity activity) {
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.secretKey = AppConfig.RECHARGE_PASSWORD;
		activity.password = AppConfig.RECHARGE_PASSWORD;
		activity.terminalNo = AppConfig.RECHARGE_TERM_NO;
		activity.storeCode = AppConfig.RECHARGE_STORE_NO;
		activity.mobileNum = activity.userInfo.getPhoneNum();
		activity.cardNo = activity.userInfo.getAcctId();
		activity.userId = activity.userInfo.getUserNo();
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String orderNo;
		if (activity.userId.length() <= 10) {
			orderNo = activity.cardNo.substring(activity.cardNo.length() - 6) + String.valueOf(random);
		} else {
			orderNo = activity.cardNo.substring(activity.cardNo.length() - 6) + String.valueOf(random);
		}
		activity.chargeCount = "1";
		activity.payType = "00";
		activity.operator = activity.userInfo.getOperator();
		String sign = Md5.md5Hex(activity.storeCode + activity.terminalNo
				+ activity.qqNum + "" + "" + orderNo + activity.cardId + activity.priceId
				+ activity.chargeCount + activity.payType + activity.reqTime + activity.password);
		LinkedHashMap params = new LinkedHashMap();
		params.put("storeNo", activity.storeCode);
		params.put("terminalNo", activity.terminalNo);
		params.put("account", activity.qqNum);
		params.put("server", "");
		params.put("area", "");
		params.put("orderNo", orderNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("operator", activity.operator);
		params.put("chargeCount", activity.chargeCount);
		params.put("payType", activity.payType);
		params.put("requestTime", activity.reqTime);
		params.put("sign", sign);
		params.put("acctId", activity.userInfo.getAcctId());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "03");
		HashMap request = XmlBuilder.newMap("requestXml", XmlBuilder.buildXml("directCharge", params));
		activity.httpRequest = new SoapClient();
		activity.response = activity.httpRequest.call("directCharge", request, ServiceType.IPHONE,
				NetworkType.WAN);
	}

	// 话费直充
	static void requestAirDeposit(MyBarZxingActivity activity) {
		String depositAmount = activity.payAmount.replace(".00", ".0");
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String time = String.valueOf(new Date().getTime());
		activity.terminalNo = AppConfig.RECHARGE_TERM_NO;
		activity.password = AppConfig.RECHARGE_PASSWORD;
		activity.mobileNum = activity.phoneNum;
		activity.accountKey = activity.userInfo.getToken();
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String storeSeq = activity.phoneNum.substring(1, activity.phoneNum.length()) + String.valueOf(random);
		String sign = Md5.md5Hex(activity.terminalNo + activity.password
				+ activity.mobileNum + depositAmount + "" + storeSeq + time + activity.password);
		LinkedHashMap params = new LinkedHashMap();
		params.put("terminalNo", activity.terminalNo);
		params.put("password", activity.password);
		params.put("mobileNum", activity.mobileNum);
		params.put("amount", depositAmount);
		params.put("areaCode", "");
		params.put("requestTime", time);
		params.put("sign", sign);
		params.put("storeSeq", storeSeq);
		params.put("acctId", activity.userInfo.getUserNo());
		params.put("userNo", activity.userInfo.getUserNo());
		params.put("payPassWord", activity.payPassWord);
		params.put("checkType", "03");
		String xml = XmlBuilder.buildXml("terminalAirDepositNew", params);
		LinkedHashMap request = new LinkedHashMap();
		request.put("requestXml", xml);
		activity.httpRequest = new SoapClient();
		activity.response = activity.httpRequest.call("terminalAirDeposit", request, ServiceType.IPHONE,
				NetworkType.WAN);
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);  
		DeviceUtil.logSilently();
		if (playBeep && beepPlayer != null) {  
			beepPlayer.start();  
		}  
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);  
			vibrator.vibrate(200);  
		} 
		payCardNo = rawResult.getText();
		if (payCardNo != null && (payCardNo.startsWith("5387") || payCardNo.startsWith("5319"))) {
			if (!"".equals(payCardNo) && payCardNo.length() == 16 && TextUtils.isDigitsOnly(payCardNo)) {
				String _terminalNo = AppConfig.BANK_TERM_NO;
				if (AppConfig2.useMerchantNo)
					_terminalNo = AppConfig.merchantNo;
				
				LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
				params.put("interface_code", "3201");
				params.put("terminal_no", _terminalNo);
				params.put("acct_id", payCardNo);
				params.put("acct_type", "");
				params.put("qry_acc_id", payCardNo);
				params.put("qry_passwd", "");
				params.put("sign", "");
				CardApiRequests.queryAccount(params, new AccountQueryCallback(this));
			} 
		} else {
			decodeHandler.restartPreview();
		}
		
	}

	@Override
	public final void onRefresh() {
		setLoadingCancelable(false);
		new PayThread(this).start();
	}

	public final Handler getHandler() {  
		return decodeHandler;  
	} 

	public final void drawViewfinder() {  
		viewfinderView.drawViewfinder();  
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_zing);
		chargeResponse = new ResponseEnvelope();
		orderModel = new PaymentListPair();
		payRequestHelper = new DirectCharge();
		payButton = (Button) findViewById(R.id.btnPay);
		payButton.setOnClickListener(payClickListener);
		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(backClickListener);
		amountView = (TextView) findViewById(R.id.et_amount);
		accountView = (TextView) findViewById(R.id.et_account);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);  
		hasSurface = false; 
		inactivityTimer = new InactivityTimer(this);
		handler = new PayResultHandler(this);
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);  
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this); 
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			amount = extras.getString("Amount");
			totalAmount = extras.getString("TotalAmount");//充值金额
			position = extras.getString("Position");//货道编号
			number = extras.getString("Number");//货品数量
			posType = extras.getInt("PosType");//交易类型
			vcnType = extras.getInt("VcnType");
			if(vcnType == 2) {
				//话费直充
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			} else if(vcnType == 3) {
				//qq币直充
				qqNum = extras.getString("QQNum");
				area = extras.getString("Area");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
			} else if(vcnType == 4) {
				//游戏直充
				area = extras.getString("Area");
				gameName = extras.getString("GameName");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				server = extras.getString("Server");
				account = extras.getString("Account");
			} else if(vcnType == 5) {
				//流量直充
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			} 
			payAmount = extras.getString("PayAmount");
			if (amount != null) {
				amountView.setText(amount+"元");
			}
		} 
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		alive = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}  
		return false;
	}

	@Override
	protected void onPause() { 
		super.onPause();
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
		alive = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// 提示音
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {  
			hasSurface = true;  
			initCamera(holder);  
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;  
	}
}
