/*
 * List adapter for the five fixed application steps on the progress page. Each row shows a title,
 * a timestamp from VcnCardApplyStatus and a dot and connector. Rows that have a timestamp use the
 * highlighted color and dot, and the others use the normal ones. When the audit time orders after
 * the apply time, the first two rows swap both titles and times so the list follows that order.
 */
package elririo.global.payment.ui.vcncard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.VcnCardApplyStatus;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

public final class ScheduleAdapter extends BaseAdapter {
	/**
	 * This array is created per adapter, so the swap below never affects another adapter instance.
	 */
	private String[] titles = new String[] 
			{"提交申请", "通过实名审核", "制卡成功", "等待收货", "完成" };
    private boolean flipped;
	private Context context;
	private VcnCardApplyStatus status;

	public ScheduleAdapter(Context context, VcnCardApplyStatus status) {
		this.context = context;
		this.status = status;
		
		status.getApplyTime();
		DeviceUtil.logSilently();
		status.getAuditTime();
		DeviceUtil.logSilently();
		if (!CardTextUtil.isEmpty(status.getAuditTime())) {
			// flipped is true only when there is an audit time and
			// DateUtils.secondsBetween(auditTime, applyTime) is positive. It then drives both the
			// titles here and the times in getStepTime.
			flipped = DateUtils.secondsBetween(status.getAuditTime(), status.getApplyTime()) > 0;
			// 交换前两步的标题
			if (flipped) {
				titles[0] = "通过实名审核";
				titles[1] = "提交申请";
			}
		}
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return getStepTime(position);
	}
	
	/**
	 * The row index maps to the matching status time, with rows 0 and 1 exchanged when flipped.
	 * Positions outside 0 to 4 give null.
	 */
	private String getStepTime(int position) {
		if (position == 0) {
			return flipped ? status.getAuditTime() : status.getApplyTime();
		} else if (position == 1) {
			return flipped ? status.getApplyTime() : status.getAuditTime();
		} else if (position == 2) {
			return status.getMadeTime();
		} else if (position == 3) {
			return status.getDeliverTime();
		} else if (position == 4) {
			return status.getFinishTime();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = View.inflate(context, R.layout.activity_entitycard_apply_schedule_item, null);
		TextView timeTv = (TextView) view.findViewById(R.id.timeTv);
		ImageView circleIv = (ImageView) view.findViewById(R.id.circleIv);
		ImageView progressIv = (ImageView) view.findViewById(R.id.progressIv);
		TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
		titleTv.setText(titles[position]);
		// The last row has no connector below it, so its progress line is hidden.
		if (position == 4) {
			progressIv.setVisibility(View.GONE);
		}
		String time = getStepTime(position);
		if (CardTextUtil.isNotEmpty(time)) {
			// The stored time must be the compact yyyyMMddHHmmss form. It is reformatted with
			// dashes and colons, and the space becomes a newline so date and time sit on two
			// lines.
			time = DateUtils.formatDate(DateUtils.parseDate(time, "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss");
			timeTv.setText(time.replace(" ", "\n"));
			timeTv.setTextColor(context.getResources().getColor(R.color.progress_hover));
			titleTv.setTextColor(context.getResources().getColor(R.color.progress_hover));
			circleIv.setBackgroundResource(R.drawable.circle_hover);
			progressIv.setBackgroundColor(context.getResources().getColor(R.color.progress_hover));
		} else {
			timeTv.setText("");
			titleTv.setTextColor(context.getResources().getColor(R.color.progress_nor));
			circleIv.setBackgroundResource(R.drawable.circle_nor);
			progressIv.setBackgroundColor(context.getResources().getColor(R.color.progress_nor));
		}

		return view;
	}

}
