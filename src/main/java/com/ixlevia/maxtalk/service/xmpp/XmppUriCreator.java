/*
 * Rebuilds XmppUri objects from a Parcel and allocates XmppUri arrays for Android's Parcelable
 * machinery. The Object-typed interface methods delegate to typed helpers.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.os.Parcel;
import android.os.Parcelable;

final class XmppUriCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return createUri(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newUriArray(size);
	}

	public XmppUri[] newUriArray(int size) {
		return new XmppUri[size];
	}

	public XmppUri createUri(Parcel in) {
		return new XmppUri(in);
	}
}
