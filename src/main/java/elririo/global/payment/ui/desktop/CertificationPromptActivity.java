/*
 * Shows a help page for one document-upload field. The caller passes the id of the view that was
 * tapped as the int extra "viewid", and the switch chooses the hint text and sample picture for
 * it. If the id is unknown or missing, the layout's own content is left unchanged.
 */
package elririo.global.payment.ui.desktop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class CertificationPromptActivity extends BaseActivity {
	private TextView promptContent;
	private ImageView promptImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.certification_help);
		promptContent = (TextView) findViewById(R.id.tv_prompt_content);
		promptImage = (ImageView) findViewById(R.id.iv_img);
		// Defaults to 0 when the extra is missing. No case matches 0, so that request falls into
		// default.
		int viewId = getIntent().getIntExtra("viewid", 0);
		// Switching on R.id values needs them to be compile-time constants, as they are in an
		// application module's R class.
		switch (viewId) {
		case R.id.tv_sfzs1:
			// This is the only case whose text describes a head-and-shoulders shot holding the
			// card under the chin. The other cases give format hints such as .jpg/.jpeg.
			promptContent
					.setText("  身份证正面头部照，把身份证放在下巴处拍摄请确保身份证上的姓名、号码清晰!");
			promptImage.setImageResource(R.drawable.identity_card);
			break;
		case R.id.tv_sfzb1:
			promptContent.setText("  请上传清晰彩色原件"
					+ "电子版，可以是扫描或者数码拍摄照片。" + "仅支持.jpg" + ".jpeg"
					+ "的图片格式。");
			promptImage.setImageResource(R.drawable.identity_card_back);
			break;
		case R.id.tv_sfzz1:
			promptContent.setText("  请上传清晰彩色原件"
					+ "电子版，可以是扫描或者数码拍摄照片。" + "仅支持.jpg" + ".jpeg"
					+ "的图片格式。");
			promptImage.setImageResource(R.drawable.identity_card_front);
			break;
		case R.id.tv_hz:
			promptContent.setText("  请上传清晰彩色原件"
					+ "电子版，可以是扫描件或者数码拍摄照片。" + "仅支持" + ".jpg " + ".jpeg "
					+ "的图片格式");
			promptImage.setImageResource(R.drawable.huzhao);
			break;
		case R.id.tv_tbz:
			promptContent.setText("  台胞证或手持身份证必须上传一个，"
					+ "也可以都上传。仅支持" + ".jpg " + ".jpeg" + "的图片格式。");
			promptImage.setImageResource(R.drawable.taibaozheng);
			break;
		// The text asks for this permit or a hand-held ID photo, at least one of the two.
		case R.id.tv_huixiangzheng:
			promptContent.setText("  若有则上传，" + "回乡证或手持身份证必须上传一个，"
					+ "也可以都上传。");
			promptImage.setImageResource(R.drawable.huixiangzheng);
			break;
		case R.id.tv_rjzm:
			promptContent.setText("  若有则上传，" + "仅支持" + ".jpg "
					+ ".jpeg" + "的图片格式。");
			promptImage.setImageResource(R.drawable.rujingzhengming);
			break;
		// Any other id leaves the layout's default text and image on screen.
		default:
			break;
		}
	}
}
