/*
 * Chooses the input-panel plugins for chats. Every conversation type gets the same two, an image
 * plugin and ChatPluginModule(1), in that order, while emoticon tabs stay as the default module
 * provides them.
 */
package com.fenlezo.siye.im.bean;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> moduleList = new ArrayList<>();
        moduleList.add(new ImagePlugin());
        moduleList.add(new ChatPluginModule(1));
        return moduleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }

}
