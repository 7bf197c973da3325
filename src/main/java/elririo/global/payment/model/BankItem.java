package elririo.global.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank choice: code, name and one extra value, passed between screens as a Parcelable.
 */
public final class BankItem implements Parcelable {

	/**
	 * The framework looks this field up by the name CREATOR. Its type is raw, so values read back
	 * from a Parcel need a cast.
	 */
	public static final Parcelable.Creator CREATOR = new BankItemCreator();

	public String code;
	public String name;
	public String extra;

	@Override
	public int describeContents() {
		return 0;
	}

	/** Writes code, name and extra in the order BankItemCreator reads them. */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(code);
		parcel.writeString(name);
		parcel.writeString(extra);
	}
}
