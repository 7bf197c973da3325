/*
 * Loads more order records on a background thread by growing the shared pageSize by 5 on each run
 * (5, 10, 15 and so on). It requeries with the larger size and posts what 2, a code distinct from
 * the initial load's 1.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class OrderRecordPageThread extends Thread
{
  final OrderRecordActivity activity;

  OrderRecordPageThread(OrderRecordActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    activity.pageSize = (5 + activity.pageSize);
    OrderRecordActivity.updateTimeRange(activity, activity.pageSize);
    OrderRecordActivity.queryRecords(activity);
    Message localMessage = new Message();
    localMessage.what = 2;
    activity.handler.sendMessage(localMessage);
  }
}
