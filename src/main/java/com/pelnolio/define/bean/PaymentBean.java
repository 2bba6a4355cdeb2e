/*
 * Holds one purchase that the game hands to a channel's pay call: the goods, server and role it is
 * for, its order id, and the price and count that getAmount multiplies.
 */
package com.pelnolio.define.bean;

public class PaymentBean {
    private String appname;
    private String extn;
    private String goodsName;
    private String goodsId;
    private String serverName;
    private String serverId;
    private String roleName;
    private String roleId;
    private String roleGrade;
    private String unitPrice;
    private String orderId;
    private int count;

    /** Unit price times count. */
    public int getAmount() {
        // unitPrice must hold a decimal integer, because a null or non-numeric price makes
        // parseInt throw NumberFormatException. For example, unitPrice "6" with count 3 gives 18,
        // and a count that was never set stays 0, so the amount is 0.
        return Integer.parseInt(unitPrice) * count;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getExtn() {
        return extn;
    }

    public void setExtn(String extn) {
        this.extn = extn;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleGrade(String roleGrade) {
        this.roleGrade = roleGrade;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
