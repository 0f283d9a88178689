/*
 * Adapts a UdpProxyClient to an RxJava Function: each input is cast to a Netty ByteBuf and passed
 * to sendData, and its return value becomes the output. Instances are built only through create.
 */
package com.eltanex.tools.bluetooth.proxy;

import com.eltanex.tools.app.udp.UdpProxyClient;

import io.netty.buffer.ByteBuf;
import io.reactivex.functions.Function;

final class MapperFunction implements Function {

    private final UdpProxyClient delegate;

    private MapperFunction(UdpProxyClient udpProxyClient) {
        delegate = udpProxyClient;
    }

    static Function create(UdpProxyClient udpProxyClient) {
        return new MapperFunction(udpProxyClient);
    }

    @Override
    public Object apply(Object o) {
        // An input that is not a ByteBuf throws ClassCastException here.
        return delegate.sendData((ByteBuf) o);
    }
}
