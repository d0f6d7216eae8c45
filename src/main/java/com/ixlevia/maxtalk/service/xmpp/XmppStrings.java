package com.ixlevia.maxtalk.service.xmpp;

public class XmppStrings {
	/**
	 * Returns true when s is null, empty or only whitespace.
	 * 
	 * @param s
	 *            string to check
	 * @return true if s is null, empty or only whitespace
	 */

	public static boolean isBlank(String s) {
		// trim() strips every char up to U+0020, so control characters also count as blank.
		return s == null || s.trim().equals("");
	}
}
