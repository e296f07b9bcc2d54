/*
 * Answers feature questions for the billing version cached in the shared DataCache singleton:
 * whether to hide the float button, whether float button 4 applies to the cached game id, which
 * region id to report, which login providers to offer and which payment ids are enabled. Every
 * method reads the cache on each call and keeps no state, so results follow whatever is cached at
 * that moment. Each login check first loads the provider SDK class by reflection and returns false
 * without it, so a provider needs both the library and a matching version. A switch reached with a
 * null version throws NullPointerException.
 */
package com.cyrorel;

import com.cyrorel.data.DataCache;

/**
 * Billing common function
 */

public class BillingFunction {

    /**
     * Check the current version of the float button does not need to be hidden
     * @return true need hide float button
     */
    public static boolean needFloatHide(){
        // Seven versions keep the button visible. Every other value falls to default and hides it,
        // including DEFAULT, AMAZON, YANDEX, KAKAO, GOOGLE_LINE_JAPAN and all three BUTTERFLY
        // versions.
        switch (DataCache.getInstance().billingVersion){
            case OFFICIAL:
            case GOOGLE:
            case GOOGLE_RUSSIA:
            case GOOGLE_KOREA:
            case GOOGLE_JAPAN:
            case NAVER:
            case ONE_STORE:
                return false;
            default:
                return true;
        }
    }

    /**
     * Check whether the current game and version use float button 4
     * @return true use float button 4
     */
    public static boolean needFloatButton4(){
        // Stays 0 when parsing fails, and 0 matches no branch below, so a missing or non-numeric
        // id ends at the final false.
        int gameId=0;

        try{

            // parseInt throws NumberFormatException for null or for text such as "38 " with a
            // trailing space; the empty catch swallows it, so this step never throws.
            gameId = Integer.parseInt(DataCache.getInstance().gameId);

        }catch(Exception e){


        }

        // Each game id has its own allow-list of versions. For example gameId "38" with AMAZON
        // returns true, while "38" with GOOGLE_JAPAN returns false.
        if(gameId == 38){

            switch (DataCache.getInstance().billingVersion){

                case GOOGLE:
                case GOOGLE_RUSSIA:
                case BUTTERFLY_GOOGLE_JAPAN:
                case AMAZON:
                    return true;
                default:
                    return false;
            }
        }else if(gameId == 40){

            // Ids 40, 54, 59 and 84 return false for every version, the same answer an unlisted id
            // gets at the end.
            return false;

        } else if(gameId == 44){

            switch (DataCache.getInstance().billingVersion){

                case BUTTERFLY_GOOGLE:
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }

        } else if(gameId == 54){

            return false;

        } else if(gameId == 56){

            switch (DataCache.getInstance().billingVersion){
                // Ids 82, 83, 85 and 88 accept the same two versions as this one, plus
                // BUTTERFLY_GOOGLE_JAPAN.
                case BUTTERFLY_GOOGLE:
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }

        } else  if(gameId == 59 || gameId == 84){

            return false;

        } else if(gameId == 83){

            switch (DataCache.getInstance().billingVersion){
                case BUTTERFLY_GOOGLE_JAPAN:
                case BUTTERFLY_GOOGLE:
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }

        } else if(gameId == 85){

            switch (DataCache.getInstance().billingVersion){
                case BUTTERFLY_GOOGLE_JAPAN:
                case BUTTERFLY_GOOGLE:
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
        }

        } else if(gameId == 88){

        switch (DataCache.getInstance().billingVersion){
            case BUTTERFLY_GOOGLE_JAPAN:
            case BUTTERFLY_GOOGLE:
            case BUTTERFLY_MORE_PAYMENT:
                return true;
            default:
                return false;
        }

    } else if(gameId == 82){
        switch (DataCache.getInstance().billingVersion){
            case BUTTERFLY_GOOGLE_JAPAN:
            case BUTTERFLY_GOOGLE:
            case BUTTERFLY_MORE_PAYMENT:
                return true;
            default:
                return false;
        }

        }

        // Reached only by ids outside the chain, such as 0 after a failed parse, because every
        // listed id returns inside its branch.
        return false;
    }


    /**
     * get user region
     * @return google is 3, korean versions are 9, japan versions are 2, butterfly versions are 1, others null
     */
    public static String getRegionId(){
        // Callers must handle null, which is returned for DEFAULT, GOOGLE_RUSSIA, AMAZON, YANDEX
        // and OFFICIAL. BUTTERFLY_GOOGLE_JAPAN is grouped with the Japan versions and yields "2",
        // not the "1" of the other two BUTTERFLY versions.
        switch (DataCache.getInstance().billingVersion){
            case GOOGLE:
                return "3";
            case GOOGLE_KOREA:
            case NAVER:
            case ONE_STORE:
            case KAKAO:
                return "9";
            case GOOGLE_JAPAN:
            case BUTTERFLY_GOOGLE_JAPAN:
            case GOOGLE_LINE_JAPAN:
                return "2";
            case BUTTERFLY_GOOGLE:
            case BUTTERFLY_MORE_PAYMENT:
                return "1";
            default:return null;
        }
    }

    /**
     * Check whether there is Google account function
     * @return true有
     */
    public static boolean hasLoginGoogle(){
        try {
            // Class.forName loads and initializes the class by its fully qualified name. Only
            // ClassNotFoundException is caught, and it means the SDK is not linked into this
            // build.
            Class.forName("com.google.android.gms.common.api.GoogleApiClient");
        } catch (ClassNotFoundException e) {
            return false;
        }

        // Ten versions enable Google login; AMAZON, YANDEX, KAKAO, OFFICIAL and DEFAULT do not.
        switch (DataCache.getInstance().billingVersion){
            case GOOGLE:
            case GOOGLE_RUSSIA:
            case GOOGLE_KOREA:
            case GOOGLE_JAPAN:
            case NAVER:
            case ONE_STORE:
            case BUTTERFLY_GOOGLE_JAPAN:
            case BUTTERFLY_GOOGLE:
            case BUTTERFLY_MORE_PAYMENT:
            case GOOGLE_LINE_JAPAN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check whether there is Facebook account function
     * @return true有
     */
    public static boolean hasLoginFacebook(){
        // The Facebook, Amazon, VK, Twitter, Kakao and LINE checks repeat this probe with their
        // own SDK class before consulting the version.
        try {
            Class.forName("com.facebook.FacebookSdk");
        } catch (ClassNotFoundException e) {
            return false;
        }

        // Differs from the Google list in two places: AMAZON is allowed here and GOOGLE_LINE_JAPAN
        // is not.
        switch (DataCache.getInstance().billingVersion){
            case GOOGLE:
            case GOOGLE_RUSSIA:
            case GOOGLE_KOREA:
            case GOOGLE_JAPAN:
            case NAVER:
            case ONE_STORE:
            case BUTTERFLY_GOOGLE_JAPAN:
            case AMAZON:
            case BUTTERFLY_GOOGLE:
            case BUTTERFLY_MORE_PAYMENT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check whether there is Amazon account function
     * @return true
     */
    public static boolean hasLoginAmazon(){
        try {
            Class.forName("com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager");
        } catch (ClassNotFoundException e) {
            return false;
        }
        // Amazon, VK, Kakao and LINE login are each tied to one version: AMAZON, GOOGLE_RUSSIA,
        // KAKAO and GOOGLE_LINE_JAPAN respectively.
        switch (DataCache.getInstance().billingVersion){
            case AMAZON:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check whether there is VK account function
     * @return true
     */
    public static boolean hasLoginVK(){
        try {
            Class.forName("com.vk.sdk.VKSdk");
        } catch (ClassNotFoundException e) {
            return false;
        }

        switch (DataCache.getInstance().billingVersion){
            case GOOGLE_RUSSIA:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check whether there is Twitter account function
     * @return true
     */
    public static boolean hasLoginTwitter(){
        try {
            Class.forName("com.twitter.sdk.android.core.Twitter");
        } catch (ClassNotFoundException e) {
            return false;
        }

        // The cached isShowTwitterBtn flag enables Twitter for any version, but only after the SDK
        // probe above succeeds. Without the flag, only GOOGLE_JAPAN and GOOGLE_LINE_JAPAN qualify.
        if(DataCache.getInstance().isShowTwitterBtn){
            return true;
        }

        switch (DataCache.getInstance().billingVersion){
            case GOOGLE_JAPAN:
            case GOOGLE_LINE_JAPAN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Kakao account registration is supported
     * @return true
     */
    public static boolean hasLoginKaKao(){
        try {
            Class.forName("com.kakao.usermgmt.UserManagement");
        } catch (ClassNotFoundException e) {
            return false;
        }
        switch (DataCache.getInstance().billingVersion){
            case KAKAO:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether LINE account registration is supported
     * @return true
     */
    public static boolean hasLoginLine(){
        try {
            Class.forName("com.linecorp.linesdk.auth.LineLoginApi");
        } catch (ClassNotFoundException e) {
            return false;
        }
        switch (DataCache.getInstance().billingVersion){
            case GOOGLE_LINE_JAPAN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check whether payment method ID support is available
     * @param payId Payment method ID
     * @return true with this payment way
     */
    public static boolean hasPaymentId(int payId){
        // Ids 100 and 400 share one allow-list of nine versions. NAVER, ONE_STORE, AMAZON and
        // YANDEX are absent, so each of those versions offers only its own id: 103, 104, 101 and
        // 102 respectively.
        if(payId == 100 || payId == 400){
            switch (DataCache.getInstance().billingVersion){
                case GOOGLE:
                case GOOGLE_RUSSIA:
                case GOOGLE_KOREA:
                case GOOGLE_JAPAN:
                case BUTTERFLY_GOOGLE_JAPAN:
                case BUTTERFLY_GOOGLE:
                case BUTTERFLY_MORE_PAYMENT:
                case KAKAO:
                case GOOGLE_LINE_JAPAN:
                    return true;

                default:
                    return false;
            }
        }
        // The remaining ids are disjoint equality tests, so their order in the chain does not
        // change any result, and that includes 211 being tested after 300. For example, KAKAO gets
        // true for 100, 400 and 104 and false for every other id.
        if(payId == 101){
            switch (DataCache.getInstance().billingVersion){
                case AMAZON:
                    return true; //amazon支付
                default:
                    return false;
            }
        }else if(payId == 102){
            switch (DataCache.getInstance().billingVersion){
                case YANDEX:
                    return true; //yandex支付
                default:
                    return false;
            }
        }else if(payId == 103){
            switch (DataCache.getInstance().billingVersion) {
                case NAVER:
                    return true;//naver Finance
                default:
                    return false;
            }
        }else if(payId == 104){
            switch (DataCache.getInstance().billingVersion) {
                case ONE_STORE:
                case KAKAO:
                    return true; //onestore支付
                default:
                    return false;
            }
        }else if(payId == 200){
            // Ids 200 through 211 are enabled only for BUTTERFLY_MORE_PAYMENT.
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 201){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 202){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 203){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 204){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 205){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 206){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 207){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 208){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 209){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 210){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 300){
            // Ids 300 and 301 are enabled only for GOOGLE.
            switch (DataCache.getInstance().billingVersion) {
                case GOOGLE:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 211){
            switch (DataCache.getInstance().billingVersion) {
                case BUTTERFLY_MORE_PAYMENT:
                    return true;
                default:
                    return false;
            }
        }else if(payId == 301){
            switch (DataCache.getInstance().billingVersion) {
                case GOOGLE:
                    return true;
                default:
                    return false;
            }
        }
        // Any other id, such as 105, 212 or 302, is unsupported for every version.
        return false;
    }

}
