/*
 * Dialog whose content is the loading layout, built with the theme the caller passes in.
 */
package com.tools.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import elririo.global.payment.R;

public final class LoadingDialog extends Dialog
{
  public static LoadingDialog instance;

  public LoadingDialog(Activity context, int theme)
  {
    super(context, theme);
    setContentView(R.layout.loading_layout);
  }
}
