/*
 * Reports fixed conversion events to Google AdWords conversion tracking through a lazily created
 * singleton. Each method picks one conversion label for a milestone such as first launch,
 * registration, tutorial, revenue, role level, VIP level or login. It sends that label with the
 * shared conversion id and a value of 0.00, using the application context. The two level methods
 * choose the label by switching on the level, so only the listed levels are reported.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;

import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class NxGoogleAdwords {

    public static NxGoogleAdwords getInstance() {
        return NxGoogleAdwordsSelf.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * guarantees it is created once.
     */
    private static class NxGoogleAdwordsSelf {
        private static final NxGoogleAdwords INSTANCE = new NxGoogleAdwords();
    }

    //首次启动
    public void onFirstLaunch(Activity activity){
        // The arguments are context, conversion id, label, value and a repeatable flag; true
        // allows the same conversion to be reported again on later calls.
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",										    // 这3个参数在创建conversion时提供
                "vOaYCIKMpmoQ_vOkvgM",
                "0.00", 																	// 下载App时默认价格为零
                true);
    }
    //注册用户
    public void onRegistered(Activity activity){
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",
                "2ulECKaMpmoQ_vOkvgM",
                "0.00",
                true);
    }
    //完成新手引导
    public void onFinishTutorial(Activity activity){
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",
                "CK4iCNfdoWoQ_vOkvgM",
                "0.00",
                true);
    }
    //有收益
    public void onRevenue(Activity activity){
        // The value is also 0.00 here, so no actual revenue amount is attached to this conversion.
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",
                "I3vOCJeMpmoQ_vOkvgM",
                "0.00",
                true);
    }
    //角色等级
    public void onRoleLevel(Activity activity,int level){
        // Only levels 17, 20, 30 and 40 map to a label; any other level reports nothing, e.g.
        // level 18 is ignored.
        switch(level) {
            case 17:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "GfVlCKeajWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 20:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "NLvzCI6ZjWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 30:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "sj2NCJ6ajWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 40:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "X3w4CO6JpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
        }
    }
    //VIP等级
    public void onRoleVipLevel(Activity activity,int level){
        // VIP levels 1 through 10 each have their own label; 0, negative values and levels above
        // 10 report nothing.
        switch (level){
            case 1:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "y_ITCPybjWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 2:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "Xup8CKqKpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 3:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "xoMuCLaKpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 4:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "0JYaCNjboWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 5:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "cCHiCNSKpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 6:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "xaVhCI_doWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 7:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "_cMbCOfboWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 8:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "bwLvCNuIpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 9:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "U2nQCIbdoWoQ_vOkvgM",
                        "0.00",
                        true);
                break;
            case 10:
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID",
                        "pVGNCN2KpmoQ_vOkvgM",
                        "0.00",
                        true);
                break;
        }
    }
    //用户登录
    public void onLogin(Activity activity){
        // This is the only call in the class that passes false, marking login as a non-repeatable
        // conversion.
        AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",
                "_4siCI2v4GEQ_vOkvgM",
                "0.00",
                false);
    }
}
