/*
 * Shows a certification screen with two spinners filled from string-array resources, one for the
 * certification type and one for the area, each given its own selection listener that receives
 * this activity. The flags IsSenior and isApplycard arrive in the launching intent and are read in
 * onCreate. next() forwards those flags, the user's RegId, the current area and whatever class
 * targetClass holds at that moment, so both fields are set before the user proceeds.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class CertificationMainActivity extends BaseActivity {
	private String[] certificationTypes;
	String[] certificationNotes;
	private boolean isSenior = false;
	private boolean isApplycard = false;
	private Spinner typeSpinner;
	Spinner areaSpinner;
	private ArrayAdapter typeAdapter;
	ArrayAdapter areaAdapter;
	TextView noteView;
	/**
	 * The activity next() launches. Nothing in this class assigns it, so it holds whatever value
	 * it has when next() runs.
	 */
	Class targetClass;
	/**
	 * Three candidate registration screens. Nothing in the shown methods indexes this array.
	 */
	Class[] targetClasses = { RegisterPersonAuthActivity.class,
			RegisterGlobalAuthActivity.class, RegisterEpaylinkAuthActivity.class };

	String[] certificationAreas;
	/**
	 * Sent as the "Area" extra by next(). This class never assigns it, so it stays null unless set
	 * from outside the class before next() runs.
	 */
	String area;

	/**
	 * Bundles the extras under fixed keys. Note that the keys mix "IsSenior" and "isApplycard"
	 * casing, so any receiving activity must read them with exactly these spellings.
	 */
	public void next(View view) {
		{
			Intent authIntent = new Intent();
			Bundle b = new Bundle();
			b.putString("RegId", userInfo.getRegId());
			b.putBoolean("IsSenior", isSenior);
			b.putBoolean("isApplycard", isApplycard);
			b.putString("Area", area);
			authIntent.putExtras(b);
			authIntent.setClass(CertificationMainActivity.this, targetClass);
			startActivity(authIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification_main);

		typeSpinner = (Spinner) findViewById(R.id.cetification_type);
		certificationTypes = getResources().getStringArray(
				R.array.certificationType);
		typeAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, certificationTypes);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		// Android reports a spinner's initial selection to its listener after layout, so the type
		// listener runs once even if the user never touches the spinner.
		typeSpinner
				.setOnItemSelectedListener(new CertCategorySelectListener(this));

		noteView = (TextView) findViewById(R.id.tv_note);
		certificationNotes = getResources().getStringArray(
				R.array.certificationNote);

		areaSpinner = (Spinner) findViewById(R.id.cetification_area);
		certificationAreas = getResources().getStringArray(
				R.array.certificationArea);
		areaAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, certificationAreas);
		areaAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner
				.setOnItemSelectedListener(new CertTypeSelectListener(this));

		// Extras may be absent. getBoolean also returns false for a missing key, so both flags
		// stay false unless the caller sets them.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			isSenior = b.getBoolean("IsSenior");
			isApplycard = b.getBoolean("isApplycard");
		}
	}

}
