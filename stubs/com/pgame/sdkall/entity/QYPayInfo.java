// Stand-in for the channel SDK's order.
package com.pgame.sdkall.entity;

public class QYPayInfo {
    public String gameGold, noticeUrl, roleId, roleName, callBackStr, productName, productId;
    public int payType, rate, money;

    public void setGameGold(String gameGold) { this.gameGold = gameGold; }

    public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }

    public void setPayType(int payType) { this.payType = payType; }

    public void setRate(int rate) { this.rate = rate; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setMoney(int money) { this.money = money; }

    public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductId(String productId) { this.productId = productId; }
}
