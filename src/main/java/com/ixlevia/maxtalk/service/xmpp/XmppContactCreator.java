/*
 * Rebuilds XmppContact objects from a Parcel and allocates XmppContact arrays for Android's
 * Parcelable machinery. The Object-typed interface methods delegate to typed helpers.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.os.Parcel;
import android.os.Parcelable;

final class XmppContactCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return createContact(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newContactArray(size);
	}

	public XmppContact[] newContactArray(int size) {
		return new XmppContact[size];
	}

	public XmppContact createContact(Parcel in) {
		return new XmppContact(in);
	}
}
