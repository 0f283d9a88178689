package com.eltanex.tools.app.udp;

import io.netty.channel.EventLoopGroup;
import io.reactivex.functions.Cancellable;

/**
 * Lets disposing the Rx emitter act on the worker group it wraps.
 */
final class ChannelCancellable implements Cancellable {

    private final EventLoopGroup channel;

    private ChannelCancellable(EventLoopGroup channel) {
        this.channel = channel;
    }

    static Cancellable of(EventLoopGroup channel) {
        return new ChannelCancellable(channel);
    }

    @Override
    public void cancel() {
        channel.shutdownGracefully();
    }
}
