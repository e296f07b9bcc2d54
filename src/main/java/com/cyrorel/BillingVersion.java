/*
 * Billing variant held in DataCache; BillingFunction switches on it to pick buttons, region id,
 * logins and payment ids.
 */
package com.cyrorel;

/**
 * 对接版本
 */

public enum BillingVersion {
    DEFAULT(),

    GOOGLE(),

    GOOGLE_RUSSIA(),

    GOOGLE_KOREA(),

    GOOGLE_JAPAN(),

    BUTTERFLY_GOOGLE(),


    BUTTERFLY_GOOGLE_JAPAN(),

    BUTTERFLY_MORE_PAYMENT(), //支持多种支付方式

    AMAZON(),

    YANDEX(),

    NAVER(),

    ONE_STORE(),

    KAKAO(),

    GOOGLE_LINE_JAPAN(),

    OFFICIAL()

    ;

}
