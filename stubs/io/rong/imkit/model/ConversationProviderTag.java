// Stand-in for RongCloud IMKit's ConversationProviderTag (the SDK is not served by any registry).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Binds a conversation-list row provider to a conversation type name ("private", "discussion"...). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
