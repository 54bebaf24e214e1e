/*
 * Holds one prefix string for customer-service message types; it is static but not final.
 */
package com.fenlezo.siye.im.tips;

public class CustomerServiceConstants {
    /**
     * 客服消息type的前缀
     */
    public static String PREFIX = "sys.customer.service.";
}
