/*
 * Holds the settings of one XMPP login and renders them as a compact user@host:port string. The
 * no-argument constructor leaves every field unset. The String getters turn null into the empty
 * string, so toString never prints "null" for user, host, resource or server name.
 */
package com.ixlevia.maxtalk.service.xmpp;

public class XmppAccount {
	private String host;
	private int port;
	private String resource;
	private String serverName;
	private String user;
	private String password;
	private boolean enabled;
	private int priority;
	private String label;

	public XmppAccount() {
	}

	public XmppAccount(String host, int port, String resource, String serverName, String user,
			String password, boolean enabled, int priority, String label) {
		this.host = host;
		this.port = port;
		this.resource = resource;
		this.serverName = serverName;
		this.user = user;
		this.password = password;
		this.enabled = enabled;
		this.priority = priority;
		this.label = label;
	}

	public String getHost() {
		return host != null ? host : "";
	}

	public String getResource() {
		return resource != null ? resource : "";
	}

	public String getServerName() {
		return serverName != null ? serverName : "";
	}

	public String getUser() {
		return user != null ? user : "";
	}

	@Override
	public String toString() {
		// With user "u", host "h", port 0, resource "r" and no server name this gives "u@h:0/r".
		// An account from the no-argument constructor prints "@:0".
		String r = (!getResource().equals("") ? "/" + getResource() : "");
		String s = (!getServerName().equals("") ? " sn:" + getServerName() : "");
		return String.format("%s@%s:%s%s%s", getUser(), getHost(), port, r, s);
	}
}
