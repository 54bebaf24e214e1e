// Stand-in for RongCloud IMKit's DiscussionConversationProvider (the SDK is not served by any registry).
package io.rong.imkit.widget.provider;

import io.rong.imkit.model.ConversationProviderTag;

/** Discussion rows look like private ones. */
@ConversationProviderTag(conversationType = "discussion", portraitPosition = 1)
public class DiscussionConversationProvider extends PrivateConversationProvider {
}
