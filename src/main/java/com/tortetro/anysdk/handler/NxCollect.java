/*
 * Fans out game analytics events to the NxAppsFlyer, NxGoogleAdwords and NxFaceBookCollect
 * trackers through one shared instance. Lifecycle hooks start the trackers, and
 * CollectActionAdsEventFunction routes an event name to a private collector. Some collectors store
 * flags in SharedPreferences so an event is reported only once until app data is cleared. Level
 * and tutorial flags go in the "AFCollect" file and the registration flag in "SNAIL_MARKET". Each
 * collector chooses its own trackers, so not every event reaches all three.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.tortetro.anysdk.third.NxAppsFlyer;
import com.tortetro.anysdk.third.NxFaceBookCollect;
import com.tortetro.anysdk.third.NxGoogleAdwords;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxCollect {
    /**
     * Callers use this eager singleton through getInstance. Extra instances made with the public
     * constructor read and write the same preference flags.
     */
    private static NxCollect instance = new NxCollect();

    public NxCollect(){}

    public static NxCollect getInstance(){
        return instance;
    }

    private static final Logger _LOGGER = LoggerFactory.getLogger(NxCollect.class);

    private final String OVERSEAS_REGISTRATION = "Registration"; //游戏注册
    private final String OVERSEAS_CREATEROLE = "CreateRole"; //创建角色
    private final String OVERSEAS_TUTORIAL = "TutorialCompletion"; //教程通关
    private final String OVERSEAS_REVENUE = "Revenue"; //充值
    private final String OVERSEAS_PURCHASE = "Purchase"; //购买
    private final String OVERSEAS_VIPLEVEL = "VipLevel";  //VIP等级
    private final String OVERSEAS_ROLELEVEL = "RoleLevel";  //角色等级
    private final String OVERSEAS_LOGIN = "Login";  //登录

    /**
     * Only NxFaceBookCollect gets the application-level hook; the other trackers are started from
     * CollectOnCreate.
     */
    public void CollectOnAppCreate(Application application){
        _LOGGER.debug("CollectOnAppCreate");
        NxFaceBookCollect.getInstance().onAppCreate(application);
    }

    public void CollectOnCreate(Activity activity){
        _LOGGER.debug("CollectOnCreate");
        NxAppsFlyer.getInstance().onCreate(activity);
        NxGoogleAdwords.getInstance().onFirstLaunch(activity);
    }

    /**
     * The start and stop hooks are empty, so no tracker receives start or stop calls from here.
     */
    public void CollectOnStart(Activity activity){

    }

    public void CollectOnStop(Activity activity){

    }

    /**
     * trackEvent picks the event. value carries the text for Registration, Login and Revenue.
     * numValue carries the number for TutorialCompletion, VipLevel and RoleLevel. CreateRole and
     * unknown names send nothing.
     */
    public void CollectActionAdsEventFunction(Activity activity, String trackEvent, String value, int numValue) {
        _LOGGER.debug("CollectActionAdsEventFunction");
        _LOGGER.debug("activity", activity);
        _LOGGER.debug("trackEvent", trackEvent);
        _LOGGER.debug("value", value);
        _LOGGER.debug("numValue", numValue);
        // Names are matched with equals, so case must match exactly, and a null trackEvent matches
        // no name and sends nothing.
        if(OVERSEAS_REGISTRATION.equals(trackEvent)){
            CollectGameRegistered(activity, value);
        }else if(OVERSEAS_CREATEROLE.equals(trackEvent)){
            return;
        }else if(OVERSEAS_TUTORIAL.equals(trackEvent)){
            CollectTutorialCompletion(activity, numValue);
        }else if(OVERSEAS_VIPLEVEL.equals(trackEvent)){
            CollectRoleVipLevel(activity, numValue);
        }else if(OVERSEAS_ROLELEVEL.equals(trackEvent)){
            CollectRoleLevel(activity, numValue);
        }else if(OVERSEAS_LOGIN.equals(trackEvent)) {
            CollectLogin(activity, value);
        }else if(OVERSEAS_REVENUE.equals(trackEvent)) {
            CollectRevenue(activity, value);
        }
    }

    /**
     * Public so callers can report a login directly. Login has no once-only flag, so every call
     * reaches all three trackers.
     */
    public void CollectLogin(Activity context, String account){
        _LOGGER.debug("CollectLogin");
        _LOGGER.debug("context", context);
        _LOGGER.debug("value", account);
        NxAppsFlyer.getInstance().onLogin(context, account);
        NxGoogleAdwords.getInstance().onLogin(context);
        NxFaceBookCollect.getInstance().onLogin(context, account);
    }

    /**
     * 角色等级
     * @param context
     * @param roleLevel
     */
    private void CollectRoleLevel(Activity context, int roleLevel){
        //角色等级上传
        _LOGGER.debug("CollectRoleLevel");
        _LOGGER.debug("context", context);
        _LOGGER.debug("roleLevel", roleLevel);
        // Each threshold has its own flag, so a milestone fires at most once, and one call can
        // pass several. A jump from level 1 to 45 sends level 45 four times to NxFaceBookCollect
        // and NxGoogleAdwords (for 17, 20, 30 and 40) and once to NxAppsFlyer (for 21).
        SharedPreferences settings = context.getSharedPreferences("AFCollect", Activity.MODE_PRIVATE);
        boolean level_reach17 = settings.getBoolean("level_reach17", false);
        boolean level_reach20 = settings.getBoolean("level_reach20", false);
        boolean level_reach30 = settings.getBoolean("level_reach30", false);
        boolean level_reach40 = settings.getBoolean("level_reach40", false);
        boolean level_reach21 = settings.getBoolean("level_reach21", false);
        if (!level_reach17 && roleLevel >= 17) {
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("level_reach17", true);
            // The flag is committed synchronously before the trackers are called, so this
            // milestone is not resent later even if a tracker call throws.
            ed.commit();
            //facebook和谷歌都设置
            NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
            NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
        }
        if(!level_reach20 && roleLevel >= 20){
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("level_reach20", true);
            ed.commit();
            //facebook和谷歌都设置
            NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
            NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
        }
        if(!level_reach30 && roleLevel >= 30){
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("level_reach30", true);
            ed.commit();
            //facebook和谷歌都设置
            NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
            NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
        }
        if(!level_reach40 && roleLevel >= 40){
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("level_reach40", true);
            ed.commit();
            //facebook和谷歌都设置
            NxFaceBookCollect.getInstance().onRoleLevel(context, roleLevel);
            NxGoogleAdwords.getInstance().onRoleLevel(context, roleLevel);
        }
        // Level 21 is checked last and goes only to NxAppsFlyer. The order of checks does not
        // matter, because every flag was read before any write.
        if(!level_reach21 && roleLevel >= 21){
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("level_reach21", true);
            ed.commit();
            //仅AppsFlyer设置
            NxAppsFlyer.getInstance().onRoleLevel(context, roleLevel);
        }
    }

    /**
     * VIP等级
     * @param context
     * @param vipLevel
     */
    private void CollectRoleVipLevel(Activity context, int vipLevel){
        //VIP等级上传
        _LOGGER.debug("CollectRoleVipLevel");
        _LOGGER.debug("context", context);
        _LOGGER.debug("vipLevel", vipLevel);
        // VIP level has no once-only flag and goes to two trackers on every call.
        NxFaceBookCollect.getInstance().onRoleVipLevel(context, vipLevel);
        NxGoogleAdwords.getInstance().onRoleVipLevel(context, vipLevel);
    }

    /**
     * 角色创建
     * @param serverName
     */
    private void CollectGameRoleCreate(Activity context, String serverName){
        _LOGGER.debug("CollectGameRoleCreate===========");
        _LOGGER.debug("serverName:{" +serverName +"}");
        _LOGGER.debug("===========CollectGameRoleCreate");
        NxAppsFlyer.getInstance().onCreateRole(context, serverName);
    }

    /**
     * 教程通关
     * @param levelId
     */
    private void CollectTutorialCompletion(Activity context, int levelId){
        //SDK自己管理，只上传一次
        _LOGGER.debug("CollectTutorialCompletion===========");
        _LOGGER.debug("roleLevel:{" +levelId +"}");
        _LOGGER.debug("===========CollectTutorialCompletion");
        SharedPreferences settings = context.getSharedPreferences("AFCollect", Activity.MODE_PRIVATE);
        boolean completion = settings.getBoolean("TutorialCompletion", false);
        _LOGGER.debug("completion", completion);
        // Tutorial completion means a levelId of 5 or more. The first such call sets the flag and
        // notifies all three trackers; later calls and lower values send nothing.
        if(!completion && levelId >= 5){
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("TutorialCompletion", true);
            ed.commit();

            NxAppsFlyer.getInstance().onFinishTutorial(context);
            NxGoogleAdwords.getInstance().onFinishTutorial(context);
            NxFaceBookCollect.getInstance().onFinishTutorial(context);
        }
    }

    /**
     * 游戏注册
     * @param account
     */
    private void CollectGameRegistered(Activity activity, String account) {
        _LOGGER.debug("CollectGameRegistered===========");
        _LOGGER.debug("activity", activity);
        _LOGGER.debug("account", account);
        // Uses a different preference file from the level and tutorial flags, so each set of flags
        // is stored separately.
        SharedPreferences settings = activity.getSharedPreferences("SNAIL_MARKET", Activity.MODE_PRIVATE);
        boolean isRegistration = settings.getBoolean("isRegistration", false);
        _LOGGER.debug("isRegistration", isRegistration);
        if (!isRegistration) {
            NxAppsFlyer.getInstance().onRegistered(activity, account);
            NxGoogleAdwords.getInstance().onRegistered(activity);
            NxFaceBookCollect.getInstance().onRegistered(activity, account);
            // This flag is written after the tracker calls, unlike the level flags. If a tracker
            // throws, the flag stays unset and the next call tries again.
            SharedPreferences.Editor ed = settings.edit();
            ed.putBoolean("isRegistration", true);
            ed.commit();
        }
    }

    /**
     * 游戏充值统计
     * @param value
     */
    public void CollectRevenue(Activity activity, String value) {
        // value must be "productId,price". For example, "gem_100,4.99" gives productId gem_100 and
        // price 4.99; any fields after the second are ignored.
        String[] values = value == null ? null : value.split(",");
        //第一值是产品id,第二值是充值金额
        if (value == null || "".equals(value) || values == null || values.length < 2){
            _LOGGER.error("CollectGameRevenue value error");
            return;
        }

        String productId = values[0];
        String price = values[1];

        _LOGGER.debug("CollectGameRevenue===========");
        _LOGGER.debug("price:{" +price +"}");
        _LOGGER.debug("productId:{" +productId +"}");
        _LOGGER.debug("===========CollectGameRevenue");

        NxAppsFlyer.getInstance().onPurchase(activity, price, productId);
        // NxAppsFlyer and NxFaceBookCollect get the price and product id as text; NxGoogleAdwords
        // gets only the activity.
        NxGoogleAdwords.getInstance().onRevenue(activity);
        NxFaceBookCollect.getInstance().onPurchase(activity, price, productId);
    }
}
