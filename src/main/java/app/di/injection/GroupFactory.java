/*
 * Builds a new GroupModel on each get() from a GroupSource, GroupHelper, GroupChannel and
 * GroupHandler. It asks each provider afresh every time and passes the four on in that order.
 */
package app.di.injection;

import helpers.GroupHelper;

import notification.permission.prompt.Factory;

import inject.Provider;

import groups.GroupChannel;
import groups.GroupHandler;
import groups.GroupSource;

public final class GroupFactory implements Factory<GroupModel> {
    private final Provider<GroupSource> sourceProvider;
    private final Provider<GroupHelper> helperProvider;
    private final Provider<GroupChannel> channelProvider;
    private final Provider<GroupHandler> handlerProvider;

    /**
     * Stores the providers only; none of them is called until get(), so building the factory
     * builds no dependency.
     */
    public GroupFactory(Provider<GroupSource> sourceProvider, Provider<GroupHelper> helperProvider, Provider<GroupChannel> channelProvider, Provider<GroupHandler> handlerProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.channelProvider = channelProvider;
        this.handlerProvider = handlerProvider;
    }

    public static GroupFactory create(Provider<GroupSource> sourceProvider, Provider<GroupHelper> helperProvider, Provider<GroupChannel> channelProvider, Provider<GroupHandler> handlerProvider) {
        return new GroupFactory(sourceProvider, helperProvider, channelProvider, handlerProvider);
    }

    /**
     * Lets a caller build a GroupModel straight from the four objects, without providers. get()
     * delegates here, so both ways construct it identically.
     */
    public static GroupModel newInstance(GroupSource source, GroupHelper helper, GroupChannel channel, GroupHandler handler) {
        return new GroupModel(source, helper, channel, handler);
    }

    @Override
    public GroupModel get() {
        return newInstance(this.sourceProvider.get(), this.helperProvider.get(), this.channelProvider.get(), this.handlerProvider.get());
    }
}
