/*
 * Rebuilds a BankItem from a Parcel by reading code, name and extra as three strings, in the same
 * order they were written, and allocates BankItem arrays of the requested size.
 */
package elririo.global.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BankItemCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		BankItem item = new BankItem();
		item.code = parcel.readString();
		item.name = parcel.readString();
		item.extra = parcel.readString();
		return item;
	}

	@Override
	public final Object[] newArray(int i)
	{
		return new BankItem[i];
	}
}
