/*
 * Runs the billing service's two-step official payment flow. createOrder copies the sandbox flag
 * and locale from DataCache into BillingServiceKt, asks for an order, and reports success through
 * DataCache's import-params callback. startPay opens the payment screen and sends its result to
 * the same callback. The action string tells the two results apart.
 */
package com.cyrorel.official;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrorel.cashier.BillingServiceKt;
import com.cyrorel.data.DataCache;

public class OfficialPayUtil {

    //步骤一:创建订单,成功后通过回调返回订单数据
    public static void createOrder(
            Context context,
            String appId, String productId, String productName,
            String goodsPriceText, String currency,
            String userRoleId, String userRoleName, String serverId, String serverName,
            String customInfo, String extensionData, String androidUserId,
            String nxLoginUid, String nxLoginToken
    ){
        // Sandbox and language are pushed again on every call, so a change in DataCache takes
        // effect on the next order.
        BillingServiceKt.setSandBox(DataCache.getInstance().isSandbox);
        BillingServiceKt.setLanguage(DataCache.getInstance().locale);
        BillingServiceKt.createOrder(context,
                appId, productId, productName, goodsPriceText, currency, userRoleId, userRoleName, serverId, serverName,
                customInfo, extensionData, androidUserId, nxLoginUid, nxLoginToken, (ret, message, errorMessage) -> {
            if (ret) {
                DataCache.getInstance().setImportParamsCallBack(1, "action.create.order" ,new String[]{message});
            } else {
                // A failed order never reaches DataCache. The user only sees a toast, and only
                // when the error text is non-empty.
                if(!TextUtils.isEmpty(errorMessage)){
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //步骤二:启动官方支付界面
    public static void startPay(Context context){
        // Every payment result, success or not, is relayed with its code and message unchanged.
        BillingServiceKt.startPay(context,(resultCode,resultMessage)->{
            DataCache.getInstance().setImportParamsCallBack(resultCode,"action.payment",new String[]{resultMessage});
        });
    }
}
