/*
 * Turns the confirmed picker date, split on dashes into year and month, into a stored
 * year-then-month validity value and a month/short-year display in the activity's edit field.
 */
package elririo.global.payment.ui.relevance;

import android.content.DialogInterface;

/**
 * 有效期设置 确定 按钮监听器
 */
final class ExpiryConfirmListener implements DialogInterface.OnClickListener {
    final ExpiryPickerClickListener owner;

    ExpiryConfirmListener(ExpiryPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String date = owner.activity.datePicker.formatDate();
        // Element 0 must be the year and element 1 the month; fewer than two parts throws.
        String[] containerArray = date.split("-");
        String year = containerArray[0];

        String month = containerArray[1];

        owner.activity.validity = new StringBuilder(String.valueOf(year)).append(month).toString();
        // For example, "2027-05" stores validity "202705" and shows "05/27"; the year must have at
        // least two characters.
        String temp = new StringBuilder(String.valueOf(month)).append("/").append(year.substring(2)).toString();
        owner.activity.validityEdit.setText(temp);
    }
}
