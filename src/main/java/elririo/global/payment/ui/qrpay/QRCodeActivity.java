/*
 * Shows the user's card number as a barcode and a QR code, and opens a zoomed view of either one
 * when it is tapped. Every 3 seconds it polls the transaction query: scheduleQuery posts a delayed
 * message, and QueryStatusHandler sends the query and posts the next message while needsRefresh is
 * false. onDestroy sets needsRefresh to stop the chain, and onResume restarts it when the flag is
 * set. On each resume, AppConfig2.nfcData is set to the card number if NFC is present and enabled
 * on Android 4.4 or later, and set empty otherwise.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.QrBitmapFactory;

public class QRCodeActivity extends  BaseActivity implements View.OnClickListener {
	String cardNo = ""; // 用户的卡号
	PaymentRecord2 userInfo2;

	private ImageView qrCodeImage; // 二维码
	private ImageView barCodeImage; // 条形码
	boolean needsRefresh = false; //为 true 时停止轮询，onResume 时重新开始
	String pendingOrderNo, pendingCardNo, pendingAmount; // 待付款订单: 金额(分) / 付款卡号 / 订单号 (as QRCodePayResultHandler fills them)


	private TextView cardNoTv; // 卡号 

	@Override
	public void onClick(View view) {
		Intent intent;
		// The barcode opens ZoomCodeActivity in landscape and the QR code opens it in portrait;
		// ZoomCodeActivity uses the same flag to choose which image to draw.
		switch (view.getId()) {
		case R.id.barCodeLayout: // 条形图
			intent = new Intent(this, ZoomCodeActivity.class);
			intent.putExtra("islandscape", true);
			startActivity(intent);
			break;
		case R.id.qrCodeLayout: // 二维码
			intent = new Intent(this, ZoomCodeActivity.class);
			intent.putExtra("islandscape", false);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);

		userInfo2 = ((GlobalApplication) getApplication()).getUserInfo();

		cardNo = userInfo2.getCardNo();

		cardNoTv = (TextView) findViewById(R.id.barCodeTv);
		barCodeImage = (ImageView) findViewById(R.id.barCodeIv); // 条形码
		qrCodeImage = (ImageView) findViewById(R.id.qrCodeIv); // 二维码

		cardNoTv.setText(formatCardNumber(cardNo));
		// If encoding throws, the exception is only reported and the images stay as the layout
		// left them.
		try {
			barCodeImage.setImageBitmap(QrBitmapFactory.createBarcodeBitmap(cardNo));
			qrCodeImage.setImageBitmap(QrBitmapFactory.createQrBitmap(cardNo));
		} catch (WriterException e1) {
			DeviceUtil.reportSilently();
		}

		/* 两种支付方式并存，显示 二维码和条形码 */
		findViewById(R.id.barCodeLayout).setOnClickListener(this);
		findViewById(R.id.qrCodeLayout).setOnClickListener(this);
		//隐藏NFC标志
		findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);

		scheduleQuery();
	}


	/**
	 * Field initializers run during construction, before onCreate, so the handler exists when
	 * onCreate calls scheduleQuery.
	 */
	private Handler queryHandler = new QueryStatusHandler(this);
	
	/*延时查询交易*/
	public final void scheduleQuery(){
            //3秒后查询
		Message msg = new Message();
		// QueryStatusHandler reacts to every message it receives; the what value of 1 lets
		// onResume remove pending ones.
		msg.what = 1;
		queryHandler.sendMessageDelayed(msg,3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppConfig2.nfcData="";
		// QueryStatusHandler reads this flag after each query and does not post the next one while
		// it is true.
		needsRefresh = true;  //停止轮询
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		/* 检测 NFC  */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // android 4.4 及以上
			// The adapter is null on devices without NFC, which is checked before isEnabled is
			// called.
			if (NfcAdapter.getDefaultAdapter(this) != null
					&& NfcAdapter.getDefaultAdapter(this).isEnabled()) {
				//显示NFC标志
				findViewById(R.id.nfcLayout).setVisibility(View.VISIBLE);
				AppConfig2.nfcData=userInfo2.getCardNo();
			} else {
				//隐藏NFC标志
				findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
				AppConfig2.nfcData="";
			}
		}else {
			//隐藏NFC标志
			findViewById(R.id.nfcLayout).setVisibility(View.INVISIBLE);
			AppConfig2.nfcData="";
		}
		
		// 从后台返回到了前台，需要刷新数据
		if(needsRefresh){
			needsRefresh = false;
			// Removing any pending message before scheduling again keeps a single polling chain
			// rather than two running side by side.
			queryHandler.removeMessages(1);
			scheduleQuery();
		}
	}
}
