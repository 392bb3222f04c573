// Stand-in for the channel platform's payment bean (host SDK): what the game asks to pay for.
package com.weltania.android.bean;

public class WeltaNiaPay {
    public String roleId, roleName, roleLevel, serverId;
    public String productId, productName, productDesc, productPrice, productCount, orderNum;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
