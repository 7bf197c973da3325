/*
 * Reacts to the category spinner on CertificationMainActivity by recording the matching target
 * class. Any position other than 0 locks the area spinner to the first area alone, and position 0
 * restores the full area list. The spinner tag records which mode is active, and
 * CertTypeSelectListener reads it to colour the selected row.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class CertCategorySelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final CertificationMainActivity activity;

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // targetClasses is indexed by spinner position, so it needs an entry for every category
        // position.
        activity.targetClass = activity.targetClasses[i];
        if (i != 0)
        {
            String areas[] = new String[1];
            areas[0] = activity.certificationAreas[0];
            activity.areaAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, areas);
            activity.areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.areaSpinner.setAdapter(activity.areaAdapter);
            activity.areaSpinner.setClickable(false);
            // Selecting 0 forces the single remaining entry, so the area listener still fires and
            // records that area.
            activity.areaSpinner.setSelection(0);
            // "GpEp" marks the locked single-area mode and "Cert" marks the full list.
            activity.areaSpinner.setTag("GpEp");
            return;
        } else
        {
            activity.areaAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.certificationAreas);
            activity.areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.areaSpinner.setAdapter(activity.areaAdapter);
            activity.areaSpinner.setClickable(true);
            activity.areaSpinner.setTag("Cert");
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    CertCategorySelectListener(CertificationMainActivity certificationmainactivity)
    {
        activity = certificationmainactivity;
    }
}
