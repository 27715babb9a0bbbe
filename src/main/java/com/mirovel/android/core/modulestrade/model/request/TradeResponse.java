/*
 * Carries the parsed outcome of a trade request: status and info strings, session data such as
 * cookie and token, two delay figures and an optional payload of type T. The factory builds it
 * from these header values, and the payload and info element are attached later through setters.
 * The success flag and the SMS and session checks are derived from the status and the info
 * message.
 */
package com.mirovel.android.core.modulestrade.model.request;

import com.mirovel.android.core.utilities.xml.XmlElement;

public class TradeResponse<T> {

    /**
     * Null until setData is called; the constructor does not set it.
     */
    private T data;
    /**
     * Fixed at construction: true only when status equals "SUCCESS" exactly, so "success" or a
     * null status gives false.
     */
    private boolean success;
    private XmlElement info;
    private String infoMessage;
    private String errorId;
    /**
     * statusMessage, hash, clientIp and both delays have no getters and reach callers only through
     * toString().
     */
    private String statusMessage;
    private String token;
    private String hash;
    private String clientIp;
    private double backOfficeDelay;
    private double totalDelay;
    private String cookie;

    protected TradeResponse(String status,
                            String infoMessage,
                            String errorId,
                            String cookie,
                            String clientIp,
                            String token,
                            String hash,
                            double boDelay,
                            double totalDelay) {
        this.statusMessage = status;
        this.infoMessage = infoMessage;
        this.errorId = errorId;
        this.cookie = cookie;
        this.clientIp = clientIp;
        this.token = token;
        this.hash = hash;
        this.backOfficeDelay = boDelay;
        this.totalDelay = totalDelay;
        this.success = "SUCCESS".equals(status);
    }

    public static <T> TradeResponse<T> create(String status,
                                               String infoMessage,
                                               String errorId,
                                               String cookie,
                                               String clientIp,
                                               String token,
                                               String hash,
                                               double boDelay,
                                               double totalDelay) {
        return new TradeResponse<>(status, infoMessage, errorId, cookie, clientIp, token, hash, boDelay, totalDelay);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getErrorId() {
        return errorId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInfo(XmlElement info) {
        this.info = info;
    }

    public XmlElement getInfo() {
        return info;
    }

    public String getCookie() {
        return cookie;
    }

    public String getToken() {
        return token;
    }

    /**
     * Both checks need a failed status, so a response whose status is SUCCESS but whose info
     * message is "SmsExpired" does not count as expired.
     */
    public boolean isSmsExpired() {
        return !success && "SmsExpired".equals(infoMessage);
    }

    public boolean isInvalidSession() {
        return !success && "InvalidSessionID".equals(infoMessage);
    }

    @Override
    public String toString() {
        // The output includes cookie, token and hash in plain form, along with the payload's own
        // toString().
        return "TradeResponse{" +
                "isSuccess=" + success +
                ", statusMessage='" + statusMessage + '\'' +
                ", infoMessage='" + infoMessage + '\'' +
                ", errorId='" + errorId + '\'' +
                ", cookie='" + cookie + '\'' +
                ", token='" + token + '\'' +
                ", hash='" + hash + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", backOfficeDelay=" + backOfficeDelay +
                ", totalDelay=" + totalDelay +
                ", response=" + data +
                '}';
    }
}
