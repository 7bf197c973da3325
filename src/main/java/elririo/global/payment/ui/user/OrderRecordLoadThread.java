/*
 * Loads the first page of order records on a background thread. It resets pageSize to 5, updates
 * the time range and queries, then posts what 1 to the activity's handler.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class OrderRecordLoadThread extends Thread
{
  final OrderRecordActivity activity;

  OrderRecordLoadThread(OrderRecordActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    activity.pageSize = 5;
    OrderRecordActivity.updateTimeRange(activity, activity.pageSize);
    OrderRecordActivity.queryRecords(activity);
    Message localMessage = new Message();
    localMessage.what = 1;
    activity.handler.sendMessage(localMessage);
  }
}
