/*
 * Adapts a Netty event loop group to RxJava's Cancellable. Disposing the emitter that holds it
 * shuts the group down gracefully, which also closes the channels running on that group.
 */
package com.eltanex.tools.app.udp;

import io.netty.channel.EventLoopGroup;
import io.reactivex.functions.Cancellable;

final class ChannelCancellable implements Cancellable {

    private final EventLoopGroup workerGroup;

    private ChannelCancellable(EventLoopGroup workerGroup) {
        this.workerGroup = workerGroup;
    }

    static Cancellable of(EventLoopGroup workerGroup) {
        return new ChannelCancellable(workerGroup);
    }

    @Override
    public void cancel() {
        workerGroup.shutdownGracefully();
    }
}
