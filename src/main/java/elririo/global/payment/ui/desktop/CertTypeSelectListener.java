/*
 * Handles selection in the area spinner. It stores the chosen area and shows the matching note,
 * then colours the selected row grey when the spinner is tagged "GpEp" and black otherwise.
 */
package elririo.global.payment.ui.desktop;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import elririo.global.payment.util.DeviceUtil;

final class CertTypeSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final CertificationMainActivity activity;

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // certificationAreas and certificationNotes share positions, so both arrays need an entry
        // for every area index.
        activity.area = activity.certificationAreas[i];
        activity.noteView.setText(activity.certificationNotes[i]);
        try
        {
            // The cast and the getTag call sit inside the try, so a row that is not a TextView, or
            // a missing tag, is reported silently instead of ending the callback.
            TextView textview = (TextView)view;
            String s = activity.areaSpinner.getTag().toString();
            if (s != null && textview != null)
            {
                if (s.equals("GpEp"))
                {
                    textview.setTextColor(Color.GRAY);
                } else
                {
                    textview.setTextColor(Color.BLACK);
                }
            }
        }
        catch (Exception exception)
        {
            DeviceUtil.reportSilently();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    CertTypeSelectListener(CertificationMainActivity certificationmainactivity)
    {
        activity = certificationmainactivity;
    }
}
