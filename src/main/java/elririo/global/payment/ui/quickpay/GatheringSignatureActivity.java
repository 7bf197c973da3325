/*
 * Captures a cardholder's handwritten signature and submits it with the transaction data this
 * screen was started with. onCreate installs a SignatureView, keeps its bitmap, reads the card and
 * trade extras and gives both buttons one SignatureClickListener. prepareSignData either saves the
 * bitmap to a file or shrinks and re-encodes it into base64 signData. submitSignature sends
 * signData with a DES-encrypted password, the last known location and an MD5 MAC, and
 * EasyPayInfoCallback handles the reply. The back key is blocked, so the screen is left through
 * its buttons.
 */
package elririo.global.payment.ui.quickpay;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import elririo.global.payment.util.HashUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.view.SignatureView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;

public class GatheringSignatureActivity extends BaseActivity{
	SignatureView signatureView;
	private FrameLayout view;
	Bitmap bitmap;
	Button ok;
	private Button cancel;
	private TextView cardText;
	String waterNo,tranCode,amount,tranAccount,cardNo,acctId,serialNo,tradeDate;
	int posType = 0;
	String waterNoValue,remark,gpsX,gpsY,respCode,signData;
	public GatheringSignatureActivity self;
	/**
	 * Tries the enabled providers from last to first and keeps the first last-known fix; with no
	 * fix both entries stay 0.0, so GpsX and GpsY are sent as "0.0".
	 */
	private double[] getLocation(){//获取经纬度
		LocationManager lmManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = lmManager.getProviders(true);
		Location l = null;
		for(int i=providers.size()-1;i>=0;i--){
			l = lmManager.getLastKnownLocation(providers.get(i));
			if(l!=null) break;
		}
		double[] gps = new double[2];
		if(l!=null){
			gps[0] = l.getLatitude();
			gps[1] = l.getLongitude();
		}
		return gps;
	}
	private View.OnClickListener ll = new SignatureClickListener(this);

	// 保存签名图片,或压缩后编码为签名数据
	static void prepareSignData(GatheringSignatureActivity activity, boolean saveToFile) {
		// With saveToFile the bitmap is written under the name signature and signData is left as
		// it was.
		if (saveToFile) {
			SignatureView.saveBitmap(activity.bitmap, "signature");
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Bitmap bitmap = activity.bitmap;
			ByteArrayOutputStream jpegOut = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegOut);
			ByteArrayInputStream boundsIn = new ByteArrayInputStream(jpegOut.toByteArray());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the dimensions, so options.outHeight is known before the
			// sample size is chosen.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(boundsIn, null, options);
			options.inJustDecodeBounds = false;
			// Heights over 480 are sampled by 4 and others by 2, e.g. 800 px becomes 200 px and
			// 400 px also becomes 200 px. The smaller image is then re-encoded at JPEG quality 0
			// before base64.
			options.inSampleSize = options.outHeight > 480.0F ? 4 : 2;
			BitmapFactory.decodeStream(new ByteArrayInputStream(jpegOut.toByteArray()), null, options)
					.compress(Bitmap.CompressFormat.JPEG, 0, out);
			activity.signData = HashUtil.base64Encode(out.toByteArray());
		}
	}

	// 提交签名信息
	static void submitSignature(GatheringSignatureActivity activity) {
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String packId = String.valueOf(System.currentTimeMillis());
		String termNo = AppConfig.MERCHANT_NO;
		String macKey = AppConfig.MERCHANT_KEY;
		// The password is DES-encrypted with the key parsed from the hex merchant key, and each
		// cipher byte is appended to pwd as two hex digits.
		byte[] encrypted = DesUtils.encryptDes(activity.userInfo.getPassword().getBytes(), HexUtils.fromHex(macKey));
		int length = encrypted.length;
		String pwd = "";
		for (int i = 0; i < length; i++) {
			pwd = pwd + Md5.byteToHex(encrypted[i]);
		}
		// Remark is always sent empty, and WaterNo takes the value passed in the extras.
		activity.remark = "";
		activity.waterNoValue = activity.waterNo;
		activity.acctId = activity.userInfo.getAcctId();
		// A null or empty serial number is replaced by a fixed literal, so SerialNo is never empty
		// in the MAC or in the request.
		if (activity.serialNo == null || activity.serialNo.equals("")) {
			activity.serialNo = "e123546ejdfsa";
		}
		double[] gps = activity.getLocation();
		activity.gpsX = String.valueOf(gps[0]);
		activity.gpsY = String.valueOf(gps[1]);
		// MD5 over the field values in the same order as the map below, followed by the key;
		// signData comes from prepareSignData(false). A field changed in one place and not the
		// other breaks the MAC.
		String mac = Md5.md5(packId + activity.acctId + pwd
				+ activity.tranCode + activity.gpsX + activity.gpsY + activity.serialNo + activity.waterNoValue
				+ activity.remark + activity.signData + termNo + reqTime + macKey, "UTF-8");
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		linkedHashMap.put("PackId", packId);
		linkedHashMap.put("AcctId", activity.acctId);
		linkedHashMap.put("Pwd", pwd);
		linkedHashMap.put("TranCode", activity.tranCode);
		linkedHashMap.put("GpsX", activity.gpsX);
		linkedHashMap.put("GpsY", activity.gpsY);
		linkedHashMap.put("SerialNo", activity.serialNo);
		linkedHashMap.put("WaterNo", activity.waterNoValue);
		linkedHashMap.put("Remark", activity.remark);
		linkedHashMap.put("SignData", activity.signData);
		linkedHashMap.put("TermNo", termNo);
		linkedHashMap.put("ReqTime", reqTime);
		linkedHashMap.put("Mac", mac);
		new SoapTask("setEasyPayInfo", XmlBuilder.newMap("data", XmlBuilder.buildXml("SetEasyPayInfo", linkedHashMap)),
				ServiceType.APP, NetworkType.WAN, activity.self, new EasyPayInfoCallback(activity),
				"正在提交信息...请稍候", true).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_signature);
		self = this;
		view = (FrameLayout) findViewById(R.id.sign_view);
		cardText = (TextView) findViewById(R.id.tv_cardNos);
		cancel = (Button) findViewById(R.id.btn_easyCancle);
		ok = (Button) findViewById(R.id.btn_easyOk);
		cancel.setOnClickListener(ll);
		ok.setOnClickListener(ll);
		signatureView = new SignatureView(self);
		view.addView(signatureView);
		// Taken once here; prepareSignData reads this field.
		bitmap = signatureView.getBitmap();
		Bundle b = getIntent().getExtras();
		if(b!=null){
			tranAccount = b.getString("TranAccount");
			cardNo = b.getString("CardNo");
			tradeDate = b.getString("TradeDate");
			waterNo = b.getString("WaterNo");
			tranCode = b.getString("TranCode");
			amount = b.getString("Amount");
			serialNo = b.getString("SerialNo");
			posType = b.getInt("PosType");
			// The card number is only displayed; it is not part of the submitted request.
			cardText.setText(cardNo);
			respCode = b.getString("RespCode");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed with a prompt to confirm the signature; other keys return false without
		// reaching the base class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			showShortToast("请确定持卡人签名信息");
			return true;
		}
		
		return false;
	}
}
