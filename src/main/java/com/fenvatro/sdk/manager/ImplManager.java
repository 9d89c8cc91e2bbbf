/*
 * Forwards SDK lifecycle and tracking events to an optional per-channel reporting object that is
 * loaded by class name from the channel configuration. init must run first: it creates that class
 * through its no-argument constructor and keeps the object in mImplManager. Each forwarding method
 * looks up a method by a fixed name and exact parameter types through reflection and invokes it,
 * so the loaded class only has to declare matching methods rather than implement an interface.
 * When no class is configured or loading fails, the field stays null and each call returns without
 * effect. Reflection and callee exceptions are logged and swallowed.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class ImplManager {

    /**
     * The loaded object, or null when nothing is configured or loading failed; every forwarding
     * method checks it first.
     */
    private Object mImplManager;

    private static volatile ImplManager instance = null;

    private ImplManager(){

    }

    /**
     * Double-checked locking: the volatile field lets callers that see a non-null instance skip
     * the lock, and the inner check prevents a second instance.
     */
    public static ImplManager getInstance() {
        if (instance == null) {
            synchronized (ImplManager.class) {
                if (instance == null) {
                    instance = new ImplManager();
                }
            }
        }

        return instance;
    }

    /**
     * An empty or missing proxy name returns early and leaves mImplManager as it was. newInstance
     * needs an accessible no-argument constructor; a failure is logged and also leaves the field
     * unchanged.
     */
    public void init(Context context){
        try{

            String proxyName = ChannelConfigs.getImplSdkProxyName(context);

            if(TextUtils.isEmpty(proxyName)){
                Logger.debug("没有配置媒体代理");
                return;
            }

            Logger.debug("Proxy Name : " + proxyName);

            final Class classObj = ClassUtils.getInstance().loadClass(context, proxyName);
            if(null != classObj) {
                mImplManager = classObj.newInstance();
            }

            Logger.debug("ImplManager : " + mImplManager);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void applicationOnCreate(Application application, Context context, String channelId){
        Logger.debug("applicationOnCreate --> Context : " + context + " , ChannelId : " + channelId);
        try{
            if(mImplManager == null){
                return;
            }

            // getDeclaredMethod searches only methods declared by the loaded class itself, not
            // inherited ones, and the parameter types must match exactly; otherwise
            // NoSuchMethodException is logged and nothing is called.
            Method method = mImplManager.getClass()
                    .getDeclaredMethod("applicationOnCreate", Application.class, Context.class, String.class);
            method.invoke(mImplManager,application, context, channelId);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void channelSdkOnInit(Context context, String channelId){
        Logger.debug("channelSdkOnInit --> Context : " + context + " , ChannelId : " + channelId);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("channelSdkOnInit", Context.class, String.class);
            method.invoke(mImplManager,context, channelId);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void login(Context context, String userId){
        Logger.debug("login --> Context : " + context + " , uuId : " + userId);
        try{
            if(mImplManager == null){
                return;
            }

            // The proxy's method names differ from this class's: login maps to loginReport, and
            // register, logout, createRole, roleLevel and exitGame each map to their own
            // Report-suffixed method.
            Method method = mImplManager.getClass()
                    .getDeclaredMethod("loginReport", Context.class, String.class);
            method.invoke(mImplManager,context, userId);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void register(Context context, String userId){
        Logger.debug("register --> Context : " + context + " , uuId : " + userId);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("registerReport", Context.class, String.class);
            method.invoke(mImplManager,context, userId);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Reports a payment in two steps: the server is asked through implGetPayInfo, and its answer
     * decides what reaches the proxy. On success, a reportState of 1 reports a rebuilt order. Any
     * other value reports nothing, including a missing field, which optInt reads as 0. On failure,
     * the caller's order is reported unchanged.
     */
    public void pay(final Context context, final OrderInfo orderInfo){
        Logger.debug("pay --> Context : " + context + " , OrderInfo : " + orderInfo);

        ApiManager.getInstance().implGetPayInfo(orderInfo, new IApiCallback() {
            @Override
            public void onSuccess(String result) {

                try{
                    JSONObject reportData = new JSONObject(result);

                    String money = reportData.optString("money");
                    boolean isInvokeImplPay = reportData.optInt("reportState") == 1;
                    if(isInvokeImplPay){
                        // The rebuilt order takes the user from the current account and the price
                        // from the server's money value instead of the caller's order. An empty
                        // product id or name becomes "pay".
                        OrderInfo reportOrderInfo = new OrderInfo.Builder()
                                .withUid(ChannelManager.getInstance().getCurrentLoginAccount().getUid())
                                .withUserName(ChannelManager.getInstance().getCurrentLoginAccount().getUserName())
                                .withPrice(money)
                                .withServerId(orderInfo.getServerId())
                                .withServerName(orderInfo.getServerName())
                                .withRoleId(orderInfo.getRoleId())
                                .withRoleName(orderInfo.getRoleName())
                                .withRoleLevel(orderInfo.getRoleLevel())
                                .withProductId(TextUtils.isEmpty(orderInfo.getProductId()) ? "pay" : orderInfo.getProductId())
                                .withProductName(TextUtils.isEmpty(orderInfo.getProductName()) ? "pay" : orderInfo.getProductName())
                                .withCpOrderId(orderInfo.getCpOrderId())
                                .withExtension(orderInfo.getExtension())
                                .build();

                        invokePay(context, reportOrderInfo);
                    }

                }catch (Exception e){
                    // A response that is not valid JSON is printed and no report is made.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String msg) {
                invokePay(context, orderInfo);
            }
        });
    }

    /**
     * Shared by both pay outcomes; returns at once when no proxy object is loaded.
     */
    private void invokePay(Context context, OrderInfo orderInfo){
        Logger.debug("invokePay --> Context : " + context + " , OrderInfo : " + orderInfo);
        if(mImplManager == null){
            return;
        }

        try{
            // Rounds the price up to a whole number before reporting: "12.01" becomes 13 and "6"
            // stays 6. A price that does not parse, such as an empty money string, throws; the
            // error is logged and no report is made.
            int price = (int) Math.ceil(Double.valueOf(orderInfo.getPrice()));
            Method method = mImplManager.getClass().getDeclaredMethod("payReport"
                    , Context.class, String.class, String.class, int.class);
            method.invoke(mImplManager,context, orderInfo.getProductId(), orderInfo.getProductName(), price);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void logout(Context context){
        Logger.debug("logout --> Context : " + context);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("logoutReport", Context.class);
            method.invoke(mImplManager,context);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void createRole(Context context, String roleId){
        Logger.debug("createRole --> Context : " + context + " , RoleId : " + roleId);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("createRoleReport", Context.class, String.class);
            method.invoke(mImplManager,context, roleId);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void roleLevel(Context context, int level){
        Logger.debug("roleLevel --> Context : " + context + " , Level : " + level);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("roleLevelReport", Context.class, int.class);
            method.invoke(mImplManager,context, level);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void exitGame(Context context){
        Logger.debug("exitGame --> Context : " + context);
        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("exitGameReport", Context.class);
            method.invoke(mImplManager,context);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * The activity callbacks and the permission result keep the same method names and arguments on
     * the proxy.
     */
    public void onActivityResume(Activity activity){
        Logger.debug("Impl --> onActivityResume");

        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("onActivityResume", Activity.class);
            method.invoke(mImplManager,activity);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void onActivityPause(Activity activity){
        Logger.debug("Impl --> onActivityPause");

        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("onActivityPause", Activity.class);
            method.invoke(mImplManager,activity);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void onActivityDestroy(Activity activity){
        Logger.debug("Impl --> onActivityDestroy");

        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("onActivityDestroy", Activity.class);
            method.invoke(mImplManager,activity);

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Logger.debug("Impl --> onRequestPermissionsResult");

        try{
            if(mImplManager == null){
                return;
            }

            Method method = mImplManager.getClass()
                    .getDeclaredMethod("onRequestPermissionsResult", int.class, String[].class, int[].class);
            method.invoke(mImplManager,requestCode, permissions, grantResults);

        }catch (Exception e){
            Logger.error(e);
        }
    }

}
