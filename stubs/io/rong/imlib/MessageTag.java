// Stand-in for RongCloud IMLib's MessageTag annotation (the SDK is not served by any registry).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message type on the wire (value) and says how it is kept: flag bit 1 stores it in its
 * conversation, bit 2 also counts it as unread. 0 = delivered to listeners only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default 0;
}
