/*
 * Holds three strings, serverPubKey, serverVerNo and token, which are set and read through plain
 * accessors; none is checked or derived, and each stays null until its setter is called.
 */
package com.prisalia.sobig.bean;

public class ServerTokenInfo {
    private String serverPubKey;
    private String serverVerNo;
    private String token;
    public void setServerPubKey(String serverPubKey) {
        this.serverPubKey = serverPubKey;
    }
    public void setServerVerNo(String serverVerNo) {
        this.serverVerNo = serverVerNo;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getServerPubKey() {
        return serverPubKey;
    }
    public String getServerVerNo() {
        return serverVerNo;
    }
    public String getToken() {
        return token;
    }
  
}
