/*
 * Progress page for a card application. It lists the steps through ScheduleAdapter from the
 * VcnCardApplyStatus passed in the intent. The bottom button starts disabled and is enabled only
 * in an activatable or finished state. Its click either opens ApplyActivateActivity or, once
 * activation is done, closes the page.
 */
package elririo.global.payment.ui.vcncard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.VcnCardApplyStatus;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;

/**
 * 
 * 申请实体卡：进度页
 */
public class ApplyScheduleActivity extends BaseActivity {
	private Button confirmBt;
	private ListView scheduleLv;
	private VcnCardApplyStatus status;
	private boolean activated;

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmBt:// 下一步
			if (activated) {
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, ApplyActivateActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entitycard_apply_schedule);
		userInfo = GlobalApplication.getInstance().getUserInfo();
		status = (VcnCardApplyStatus) getIntent().getSerializableExtra("VcnCardApplyStatusResult");
		scheduleLv = (ListView) findViewById(R.id.scheduleLv);
		scheduleLv.setAdapter(new ScheduleAdapter(this, status));
		confirmBt = (Button) findViewById(R.id.confirmBt);
		confirmBt.setOnClickListener(this);
		// A finish time marks activation as done. The intent must carry a status, or this and the
		// adapter fail on null.
		activated = !CardTextUtil.isEmpty(status.getFinishTime());
		confirmBt.setClickable(false);
		confirmBt.setText("激活实体卡");
		// The button becomes usable when status is "3" or the card was delivered but not yet
		// finished. Because the second half requires an empty finish time, the "确定" label can only
		// appear through the status "3" path.
		if ("3".equals(status.getStatus()) || (!CardTextUtil.isEmpty(status.getDeliverTime()) && CardTextUtil.isEmpty(status.getFinishTime()))) {
			if (activated) {
				confirmBt.setText("确定");
			}
			confirmBt.setBackgroundResource(R.drawable.login_btn);;
			confirmBt.setTextColor(Color.WHITE);
			confirmBt.setClickable(true);
		}
	}

}
