/*
 * Represents a contact as an XmppUri plus an id, a display name and a status, and can be written
 * to and read from a Parcel. Equality and hash code depend only on the URI. Two contacts with the
 * same URI but different ids or names therefore count as one key in sets and maps. The shorter
 * constructors set id to -1 and status to the empty string.
 */
package com.ixlevia.maxtalk.service.xmpp;

import android.os.Parcel;
import android.os.Parcelable;

public class XmppContact implements Parcelable, Cloneable {
	public static final Parcelable.Creator CREATOR = new XmppContactCreator();
	private long id;
	private XmppUri uri;
	private String name;
	private String status;

	public XmppContact(XmppUri uri, String name) {
		this(-1, uri, name);
	}

	public XmppContact(long id, XmppUri uri, String name) {
		this(id, uri, name, "");
	}

	public XmppContact(long id, XmppUri uri, String name, String status) {
		// The URI must not be null because equals and hashCode dereference it; name and status are
		// not checked.
		if (uri == null) {
			throw new NullPointerException();
		}

		this.id = id;
		this.uri = uri;
		this.name = name;
		this.status = status;
	}

	public XmppUri getUri() {
		return uri;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public boolean equals(Object o) {
		boolean retval = false;

		if (o != null && o instanceof XmppContact) {
			if (o == this) {
				retval = true;
			} else {
				XmppContact other = (XmppContact) o;
				retval = uri.equals(other.uri);
			}
		}

		return retval;
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}

	@Override
	public String toString() {
		return String.format("jid: %s name: %s", uri, name);
	}

	// Parcelable section
	public XmppContact(Parcel p) {
		// Reads the fields in exactly the order writeToParcel writes them: id, URI, name, status.
		// The URI is read inline by XmppUri's Parcel constructor, so changing either side alone
		// shifts every later field.
		id = p.readLong();
		uri = new XmppUri(p);
		name = p.readString();
		status = p.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		uri.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeString(status);
	}
}
