/*
 * Specialises the library Uri for XMPP addresses. getScheme always answers "xmpp". parse fills an
 * instance from Uri.obtain when one is available, otherwise a new object. Parcel reading and
 * writing are inherited from Uri unchanged, and CREATOR lets Android rebuild instances through
 * XmppUriCreator.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.os.Parcel;
import android.os.Parcelable;

import com.voipswitch.util.Uri;

public class XmppUri extends Uri {
	public static final Parcelable.Creator CREATOR = new XmppUriCreator();

	protected XmppUri() {
	}

	// Parcelable section
	protected XmppUri(Parcel p) {
		super(p);
	}

	private static XmppUri obtainInstance() {
		XmppUri inst = Uri.obtain(XmppUri.class);

		// Uri.obtain can return null, so a fresh instance is created in that case.
		if (inst == null) {
			inst = new XmppUri();
		}

		return inst;
	}

	@Override
	public String getScheme() {
		return "xmpp";
	}

	public static XmppUri parse(String s) {
		// A null string yields null rather than an exception; otherwise the result is what
		// Uri.parseInto returns, cast to XmppUri.
		return (s == null) ? null : (XmppUri) Uri.parseInto(s, obtainInstance());
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
