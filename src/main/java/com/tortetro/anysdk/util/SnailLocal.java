/*
 * Maps a lowercase language key to a BillingLanguage, and sets the BillingService version
 * according to a BillingLanguage.
 */
package com.tortetro.anysdk.util;

import com.cyrorel.BillingLanguage;
import com.cyrorel.BillingService;
import com.cyrorel.BillingVersion;

public class SnailLocal {

    /**
     * Matching is exact and case-sensitive. English is returned for english and also for any
     * unknown key, such as English or zh. A null loc throws NullPointerException.
     */
    public static BillingLanguage switchLoc(String loc){
        if(loc.equals("english")){
            return BillingLanguage.ENGLISH;
        }else if(loc.equals("chineses")){
            return BillingLanguage.CHINESE_SIMPLIFIED;
        }else if(loc.equals("chineset")){
            return BillingLanguage.CHINESE_TRADITIONAL;
        }else if(loc.equals("russian")){
            return BillingLanguage.RUSSIAN;
        }else if(loc.equals("french")){
            return BillingLanguage.FRENCH;
        }else if(loc.equals("thai")){
            return BillingLanguage.THAI;
        }else if(loc.equals("indonesia")){
            return BillingLanguage.INDONESIAN;
        }else {
            return BillingLanguage.ENGLISH;
        }
    }


    /**
     * Only Russian selects GOOGLE_RUSSIA. Every other language, including the English fallback,
     * uses GOOGLE.
     */
    public static void setVersion(BillingLanguage language){
        if (language.equals(BillingLanguage.RUSSIAN)) {
            BillingService.setVersion(BillingVersion.GOOGLE_RUSSIA);
        }else{
            BillingService.setVersion(BillingVersion.GOOGLE);
        }
    }

}
