package com.eltanex.tools.app.udp;

import io.netty.channel.ae;
import io.reactivex.functions.Cancellable;

/**
 * Lets disposing the Rx emitter act on the worker group it wraps.
 */
final class ChannelCancellable implements Cancellable {

    private final ae channel;

    private ChannelCancellable(ae channel) {
        this.channel = channel;
    }

    static Cancellable of(ae channel) {
        return new ChannelCancellable(channel);
    }

    @Override
    public void cancel() {
        channel.m();
    }
}
