// Stand-in for the channel SDK's login result.
package com.pgame.sdkall.entity;

public class CallbackInfo {
    public int statusCode;
    public String userId;
    public String platformUserId;
    public String platformId;
    public String desc;
    public String timestamp;
    public String sign;

    @Override
    public String toString() {
        return "CallbackInfo{userId=" + userId + ", platformUserId=" + platformUserId + "}";
    }
}
