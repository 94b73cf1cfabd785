// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves: the order it bills.
package com.zhangyou.sdk.model;

public class OrderInfo {
    private final int money;
    private final String productName;
    private final String goodsName;
    private final String ext;
    private final String serverId;
    private final String serverName;
    private final String deviceId;
    private final String roleName;
    private final int roleLevel;

    public OrderInfo(int money, String productName, String goodsName, String ext, String serverId,
                     String serverName, String deviceId, String roleName, int roleLevel) {
        this.money = money;
        this.productName = productName;
        this.goodsName = goodsName;
        this.ext = ext;
        this.serverId = serverId;
        this.serverName = serverName;
        this.deviceId = deviceId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        return "money=" + money + " productName=" + productName + " goodsName=" + goodsName
                + " ext=" + ext + " serverId=" + serverId + " serverName=" + serverName
                + " deviceId=" + deviceId + " roleName=" + roleName + " roleLevel=" + roleLevel;
    }
}
