/*
 * Stand-in for the vendor's Parcelable address base (com.voipswitch.util.Uri), which can't be had
 * here: it parses "[scheme:]user@host[/resource]" into its parts, compares and parcels them. It
 * keeps no pool of recycled instances, so obtain always answers null.
 */
package com.voipswitch.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Uri implements Parcelable {
	private String scheme;
	private String user;
	private String host;
	private String resource;

	public Uri() {
	}

	public Uri(Parcel p) {
		scheme = p.readString();
		user = p.readString();
		host = p.readString();
		resource = p.readString();
	}

	public static <T extends Uri> T obtain(Class<T> type) {
		return null;
	}

	public static Uri parseInto(String s, Uri into) {
		String rest = s;
		int colon = rest.indexOf(':');
		int at = rest.indexOf('@');
		into.scheme = (colon >= 0 && (at < 0 || colon < at)) ? rest.substring(0, colon) : null;
		if (into.scheme != null) {
			rest = rest.substring(colon + 1);
		}
		at = rest.indexOf('@');
		into.user = at >= 0 ? rest.substring(0, at) : null;
		rest = rest.substring(at + 1);
		int slash = rest.indexOf('/');
		into.resource = slash >= 0 ? rest.substring(slash + 1) : null;
		into.host = slash >= 0 ? rest.substring(0, slash) : rest;
		return into;
	}

	public String getScheme() {
		return scheme;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(scheme);
		dest.writeString(user);
		dest.writeString(host);
		dest.writeString(resource);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Uri) || o.getClass() != getClass()) {
			return false;
		}
		Uri other = (Uri) o;
		return Objects.equals(getScheme(), other.getScheme()) && Objects.equals(user, other.user)
				&& Objects.equals(host, other.host) && Objects.equals(resource, other.resource);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getScheme(), user, host, resource);
	}

	@Override
	public String toString() {
		return (scheme != null ? scheme + ":" : "") + (user != null ? user + "@" : "") + host
				+ (resource != null ? "/" + resource : "");
	}
}
