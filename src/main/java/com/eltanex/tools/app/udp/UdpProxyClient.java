/*
 * Relays byte frames over UDP to a configurable peer through one lazily started Netty datagram
 * socket, and passes each incoming datagram to a listener. Each sendData subscription calls run,
 * which either writes at once on an open channel or reports no channel, so the message is queued.
 * The first such call starts the service on a new thread. channelActive then drains the queue by
 * sending each message again. disposable, channel and pendingMessages hold the shared service
 * state under the instance lock. They are reset when the service ends by close, disposal or a
 * 60-second wait.
 */
package com.eltanex.tools.app.udp;

import com.eltanex.tools.app.bluetooth.utils.Utils;

import timber.log.Timber;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.concurrent.Future;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.util.ArrayList;

public class UdpProxyClient {
    /**
     * This is the running service's subscription; when it is null or disposed, run starts a new
     * service on the next send.
     */
    private Disposable disposable;
    private static UdpProxyClient instance;
    private DataListener listener;
    /**
     * Written on the bootstrap thread and in channelActive but read in run on other threads, hence
     * volatile. It is null until the socket is open and again after the service ends.
     */
    private volatile Channel channel;

    /**
     * Only the first call's listener is kept; later arguments are ignored once the instance
     * exists.
     */
    public static UdpProxyClient getInstance(DataListener listener) {
        if (instance == null) {
            synchronized (UdpProxyClient.class) {
                if (instance == null) {
                    instance = new UdpProxyClient(listener);
                }
            }
        }
        return instance;
    }


    private UdpProxyClient(DataListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized so that the check and the start happen atomically. A flushed send from
     * channelActive waits here until the starting call has stored disposable.
     */
    private synchronized void run(ProxyCallback callback) {
        if (null != disposable && !disposable.isDisposed()) {
            Timber.d("代理服务已经运行");
            if (this.channel != null) {
                callback.onChannelReady(this.channel);
            } else {
                Timber.d("代理服务通道正在打开");
                callback.onUnavailable();
            }
        } else {
            Timber.d("正在启动代理服务");
            // Called before starting so that the message triggering start-up is queued while
            // pendingMessages is still a list.
            callback.onUnavailable();
            this.disposable = Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        NioEventLoopGroup workerGroup = new NioEventLoopGroup();
                        emitter.setCancellable(ChannelCancellable.of(workerGroup));
                        Bootstrap bootstrap = new Bootstrap();
                        bootstrap.group(workerGroup)
                                .channel(NioDatagramChannel.class)
                                .option(ChannelOption.SO_BROADCAST, true)
                                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                                    @Override
                                    public void channelActive(ChannelHandlerContext ctx) throws Exception {
                                        // The list is detached and set to null before sending.
                                        // From then until the service ends, unavailable sends fail
                                        // instead of queuing. The channel is set first: the
                                        // flushed sends may run before bind() returns below.
                                        channel = ctx.channel();
                                        ArrayList<ByteBuf> bs;
                                        synchronized (UdpProxyClient.this) {
                                            bs = pendingMessages;
                                            pendingMessages = null;
                                        }
                                        if (bs != null) {
                                            for (int i = 0; i < bs.size(); i++) {
                                                sendData(bs.get(i)).subscribe(future -> Timber.d("发送了一次数据 - future is " + future.isSuccess()), Timber::e);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
                                        if (listener != null) {
                                            listener.onResponse(msg);
                                        }
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                        // Closing the channel completes closeFuture, which ends
                                        // the waiting service early and triggers the reset.
                                        ctx.close();
                                        Timber.e(cause);
                                    }
                                });
                        // Binding port 0 lets the system pick a free local port.
                        channel = bootstrap.bind(0).sync().channel();
                        // Emits true if the channel closed within 60 seconds and false on timeout.
                        // Completing the emitter disposes it, which runs ChannelCancellable and
                        // shuts the worker group, so one service lasts about a minute at most.
                        emitter.onNext(channel.closeFuture().await(60000L));
                        emitter.onComplete();
                    }
            ).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        synchronized (UdpProxyClient.this) {
                            // The reset is skipped when a newer service has already replaced this
                            // subscription. For example, if a send starts a second service after
                            // the first completes but before this block runs, disposable is live
                            // and the new channel and queue stay intact.
                            if (disposable == null || disposable.isDisposed()) {
                                channel = null;
                                disposable = null;
                                pendingMessages = new ArrayList<>();
                            }
                        }
                    })
                    .subscribe(
                            closeFuture -> {
                                if (!closeFuture) {
                                    Timber.d("UDP连接超时");
                                }
                            },
                            Timber::e);
        }
    }

    //销毁
    public void stop() {
        // Disposing leads to the same cleanup as a timeout: the worker group shuts down and
        // doFinally resets the state. The next send then starts a fresh service.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            Timber.d("UDP代理服务准备销毁");
        } else {
            Timber.d("UDP代理服务准备销毁失败");
        }
    }

    /**
     * A list here means messages are waiting for the first active channel. Null means the queue
     * was flushed while the service is live. It goes back to an empty list when the service ends.
     */
    private ArrayList<ByteBuf> pendingMessages = new ArrayList<>();

    public Observable<Future> sendData(ByteBuf message) {
        // message.array() needs a buffer with a backing array; a direct buffer makes this logging
        // line throw.
        Timber.d("准备代理蓝牙数据：" + Utils.bytesToHexString(message.array()));

        return Observable.create((ObservableEmitter<Future> emitter) -> run(new ProxyCallback() {
            @Override
            public void onUnavailable() {
                // A queued message completes the stream without an item, and the result of its
                // later send is only logged in channelActive.
                if (pendingMessages != null) {
                    pendingMessages.add(message);
                    Timber.d("UDPClient is not initialize,waiting for initialization");
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException("UDPClient is not initialize,message is lose"));
                }
            }

            @Override
            public void onChannelReady(Channel channel) {
                // Netty releases the packet's buffer after writing, so a ByteBuf is consumed by
                // one send. The write future is emitted when the write ends, whether or not it
                // succeeded.
                channel.writeAndFlush(new DatagramPacket(message, peerAddress()))
                        .addListener(future -> {
                            emitter.onNext(future);
                            emitter.onComplete();
                        });
            }
        }))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The peer the frames are relayed to: system properties udp.proxy.host / udp.proxy.port, by
     * default 203.0.113.10:8986.
     */
    static InetSocketAddress peerAddress() {
        // Read on every send, so changing the properties redirects later packets. A missing or
        // non-numeric port falls back to the default.
        return new InetSocketAddress(System.getProperty("udp.proxy.host", "203.0.113.10"),
                Integer.getInteger("udp.proxy.port", 8986));
    }

    /**
     * Covers run's two outcomes: an open channel to write on, or none yet, in which case the
     * message is queued or rejected.
     */
    public interface ProxyCallback {
        public void onUnavailable();

        public void onChannelReady(Channel channel);
    }

    /**
     * onResponse runs on the Netty event loop thread. SimpleChannelInboundHandler releases the
     * packet when the call returns, so any data kept longer must be copied first.
     */
    public interface DataListener {
        public void onResponse(DatagramPacket data);
    }
}
