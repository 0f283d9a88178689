/*
 * Bridges a Bluetooth LE device and a UDP relay. connect builds one Rx chain that checks the
 * adapter, Bluetooth state and location permission, then finds the device. It looks first in the
 * stored record, then in a BLE scan, then in classic discovery. After connecting it enables
 * notifications, sends a register request, and buffers the notified bytes into framed packets.
 * Protocol replies are handled locally and every other packet goes to UdpProxyClient. UDP replies
 * come back through onResponse and are written to the device through one serialized write queue.
 * The per-call fields are set by prepareAgency when the chain is subscribed and cleared by
 * releaseAgency when it ends; disconnect sends a close request before disposing.
 */
package com.eltanex.tools.bluetooth.proxy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.PermissionUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.res.view.progress.CountDownProgressView;
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.entity.BluetoothDeviceBean;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;
import com.eltanex.tools.app.udp.UdpProxyClient;
import com.eltanex.tools.app.bluetooth.struct.BluetoothCloseReq;
import com.eltanex.tools.app.bluetooth.struct.BluetoothRegisterReq;
import com.eltanex.tools.app.bluetooth.struct.CmdType;
import com.eltanex.tools.app.bluetooth.struct.BluetoothVerifyResp;
import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.utils.DeviceUtils;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.concurrent.Future;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.litepal.LitePal;

import timber.log.Timber;

/**
 * <pre>
 *     提供低功耗蓝牙代理服务<br/>
 *     流水线形式：connect -> RxBleConnection -> 获取数据频道 -> 发送连接指令 -> 读取数据 -> 功能检测 -> (转发/检测)数据 -> UDP<br/>
 * </pre>
 */
@Route(path = "/tools/service/BluetoothLowPowerAgencyServiceImp", name = "提供低功耗蓝牙代理服务")
public class BluetoothLowPowerAgencyImpl implements BluetoothLowPowerAgencyService, UdpProxyClient.DataListener {

    /**
     * Set by init and used later for RxBleClient.create and for registering the discovery
     * receiver, so init must run before connect.
     */
    private Context context;
    /**
     * Assigned only when notification setup is subscribed in onConnectionReady. writeBluetoothData
     * refuses to write while it is null, and releaseAgency clears it.
     */
    private RxBleConnection rxBleConnection;
    /**
     * 蓝牙连接
     */
    private Disposable connectionDisposable;
    /**
     * 操作UUID的Disposable
     */
    private Disposable writeDisposable;
    /**
     * Copied from the connect arguments by prepareAgency and read throughout the call. They build
     * the register and close requests, give the device name used for lookup and scan filtering,
     * and are the key passed to MessageDecoder.
     */
    private String macAddress, authCode;
    /**
     * FIFO of payloads that arrive while a write is in flight. It is created lazily, appended at
     * the end, drained from index 0 by the running write's doFinally, and dropped by
     * releaseAgency.
     */
    private ArrayList<byte[]> pendingWrites;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void connect(String macAddress, String authCode, BluetoothLowPowerCallback callback) {
        // The doOnSubscribe callback runs when the source is subscribed, before
        // checkBluetoothEnabled emits, so macAddress and authCode are set before scanAndConnect
        // reads them. flatMap(it -> it) flattens the notification stream into byte[] fragments.
        // scan starts from one buffer created per call, emits that empty seed first (the filter
        // rejects it), and then emits the same growing buffer after each fragment. Errors reach
        // createErrorObserver after mapConnectionError.
        Observable
            .create(this::checkBluetoothEnabled)

            .flatMap(this::requestEnableBluetooth)

            .flatMap(this::requestLocationPermission)

            .flatMap(this::scanAndConnect)

            .doOnSubscribe(disposable -> prepareAgency(disposable, macAddress, authCode))
            .doFinally(() -> releaseAgency(callback))

            .flatMap(this::onConnectionReady)
            .flatMap(it -> it)
            .scan(Unpooled.buffer(), this::appendBluetoothData)
            .filter(this::verifyPacketHeader)
            .map(this::extractPacket)
            .compose(createMatchTransformer(callback))

            .flatMap(UdpProxyClient.getInstance(this)::sendData)
            .onErrorResumeNext(this::mapConnectionError)

            .subscribe(createErrorObserver());
    }

    /**
     * 断开蓝牙连接，会发出断开请求，但是三秒后主动断开
     */
    @SuppressLint("all")
    @Override
    public void disconnect() {
        // Acts only while a connection chain is live. The close request is queued, then interval
        // ticks 0,1,2,3 map to 3,2,1,0. takeUntil passes 0 and completes on it, so doFinally
        // disposes the connection after the value 0 is logged.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Timber.d("发送蓝牙断开指令");
            // Goes through the same write queue, so if a write is already running the close
            // request waits in pendingWrites.
            writeBluetoothData(BluetoothCloseReq.getBluetoothCloseReqBytes(macAddress, authCode));
            Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .map(it -> 3L - it)
                .takeUntil(it -> it < 1)
                .doFinally(this::disposeConnection)
                .subscribe(it -> Timber.d(it + "秒后主动断开"));
        }
    }


    /**
     * 网络数据转发
     */
    @Override
    public void onResponse(DatagramPacket packet) {
        // Called by UdpProxyClient as the listener given in getInstance(this). Reading copies all
        // readable bytes of the datagram and advances its reader index; the copy is then queued as
        // a Bluetooth write.
        final ByteBuf udpDatagramByteBuf = packet.content();
        byte[] bytes = new byte[udpDatagramByteBuf.readableBytes()];
        udpDatagramByteBuf.readBytes(bytes);
        writeBluetoothData(bytes);
        Timber.d("收到UDP数据：" + Utils.bytesToHexString(bytes));
    }

    /**********************************辅助方法*************************************/
    /**
     * 检测蓝牙 基础
     */
    private void checkBluetoothEnabled(ObservableEmitter<Boolean> emitter) throws Exception {
        // Emits false rather than failing when the adapter is off, so requestEnableBluetooth can
        // prompt the user. An error is raised only when the device has no adapter.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            emitter.onNext(bluetoothAdapter.isEnabled());
            emitter.onComplete();
        } else {
            Timber.d("当前设备不支持蓝牙功能");
            emitter.onError(new BlueToothException("当前设备不支持蓝牙功能", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNSUPPORT, "BluetoothAdapter.getDefaultAdapter() = null"));
        }
    }

    /**
     * 检测蓝牙
     */
    private ObservableSource<RxPermissions> requestEnableBluetooth(boolean isEnabled) throws Exception {
        // The current activity is needed both to build RxPermissions and to launch the enable
        // prompt; without it the chain fails with EXCEPTION_OTHER.
        return Observable.create((ObservableOnSubscribe<RxPermissions>) emitter -> {
            final Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
            if (currentActivity == null) {
                emitter.onError(new BlueToothException("没有找到当前Activity", BlueToothException.ExceptionType.EXCEPTION_OTHER, "currentActivity = null"));
            } else if (isEnabled) {
                emitter.onNext(new RxPermissions(currentActivity));
                emitter.onComplete();
            } else {
                Timber.d("蓝牙功能没有打开");
                // The error is raised at once without waiting for the result. connect has to
                // be called again after Bluetooth is enabled.
                currentActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1000);
                emitter.onError(new BlueToothException("蓝牙功能没有打开", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNENADLED, "BluetoothAdapter.getDefaultAdapter().isEnabled() = false"));
            }
        });
    }


    /**
     * 检测权限
     */
    private Observable<RxBleClient> requestLocationPermission(RxPermissions rxPermissions) {
        return Observable.create((ObservableOnSubscribe<RxBleClient>) emitter -> {
            // Collects whichever of the coarse and fine location permissions are not yet granted.
            // Only when none are missing does it create the RxBleClient and continue.
            final String[] permissions = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            };
            final List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (!rxPermissions.isGranted(permission)) {
                    permissionList.add(permission);
                }
            }
            if(permissionList.isEmpty()) {
                emitter.onNext(RxBleClient.create(context));
                emitter.onComplete();
            } else {
                // When something is missing, the request is launched through PermissionUtil and
                // the chain fails at once with the no-permission error. The three callbacks below
                // only show a message, so connect has to be called again after the user grants
                // access.
                final Activity activity = AppManager.getAppManager().getCurrentActivity();
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Timber.d("请求权限成功");
                        try {
                            // Any exception from this UI call, for example a null activity or one
                            // that does not implement IView, is only logged.
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("请求权限成功"));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> list) {
                        Timber.d("请求权限失败");
                        try {
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("请求权限失败"));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                        Timber.d("请求权限被拒绝");
                        try {
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("e家居定位权限未打开，请在手机设置中开启定位权限"));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                }, rxPermissions, ApplicationHolder.getApplication().getAppComponent().rxErrorHandler(), permissions);
                emitter.onError(new BlueToothException("需要请求权限", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_NOPERMISSION, "need Request Permission"));
            }
        });
    }

    /**
     * 扫描&连接 蓝牙
     */
    private Observable<RxBleConnection> scanAndConnect(RxBleClient rxBleClient) {
        // concat subscribes to the three sources one after another, each only after the previous
        // completes; take(1) keeps the first device and cancels the rest. A stored record
        // therefore skips scanning. A scan timeout becomes an error that ends concat, so classic
        // discovery runs only when the BLE scan completes empty after the
        // location-services-disabled case. establishConnection(false) asks for a direct connection
        // rather than auto-connect.
        return Observable.concat(
            // 蓝牙搜索与连接。优先使用数据库存储的MAC地址进行连接，没有记录则进入扫描
            Observable.create((ObservableOnSubscribe<BluetoothDevice>) emitter -> emitStoredDevice(emitter, rxBleClient, macAddress)),

            rxBleClient
                .scanBleDevices(
                    new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build(),
                    new ScanFilter.Builder()
                        // 名称过滤
                        .setDeviceName(DeviceUtils.getDeviceNameByMac(macAddress))
                        .build()
                )
                // 选取蓝牙对象
                .map(scanResult -> scanResult.getBleDevice().getBluetoothDevice())
                .timeout(10, TimeUnit.SECONDS)
                // 保存周边蓝牙信息
                .doOnNext(this::saveScannedDevice)
                .onErrorResumeNext(throwable -> {
                    // Location services off makes the BLE scan fail. Turning that error into an
                    // empty completion lets concat move on to the system discovery below.
                    if ((throwable instanceof BleScanException) && ((BleScanException) throwable).getReason() == BleScanException.LOCATION_SERVICES_DISABLED) {
                        return Observable.create(Emitter::onComplete);
                    } else if (throwable instanceof TimeoutException) {
                        return Observable.error(new BlueToothException("蓝牙扫描超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_SCAN_TIMEOUT, "mRxBleClient.scanBleDevices() is Timeout"));
                    }
                    return Observable.error(throwable);
                }),

            // 系统蓝牙搜索作为补救
            Observable.create(new ObservableOnSubscribe<BluetoothDevice>() {
                    // Kept in a field so the cancellable can unregister the same receiver it
                    // registered.
                    BroadcastReceiver receiver;

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void subscribe(ObservableEmitter<BluetoothDevice> emitter) throws Exception {
                        context.registerReceiver(receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                final String action = intent.getAction();
                                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    // Matches by trimmed advertised name against the name derived
                                    // from macAddress. The first match emits and completes, which
                                    // also triggers the cancellable.
                                    if (device != null && device.getName() != null && DeviceUtils.getDeviceNameByMac(macAddress).trim().equals(device.getName().trim())) {
                                        emitter.onNext(device);
                                        emitter.onComplete();
                                    }
                                    Timber.d("BroadcastReceiver - " + device.getName());
                                }
                            }
                        }, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                        // Runs on disposal, including take(1) cancelling after a match and the
                        // 10-second timeout, so discovery is stopped and the receiver unregistered
                        // on every path.
                        emitter.setCancellable(() -> {
                            final boolean isStopSearch = BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                            context.unregisterReceiver(receiver);
                            Timber.d("BluetoothAdapter.getDefaultAdapter().cancelDiscovery() - " + isStopSearch);
                        });
                        // Cancels any discovery already running before starting a fresh one.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        BluetoothAdapter.getDefaultAdapter().startDiscovery();
                        Timber.d("BluetoothAdapter.getDefaultAdapter().startDiscovery()");
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .doOnNext(this::saveScannedDevice)
                .onErrorResumeNext(throwable -> {
                    // Timeout becomes the discovery-timeout error; other errors pass unchanged.
                    if (throwable instanceof TimeoutException) {
                        return Observable.error(new BlueToothException("蓝牙搜索超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_DISCOVERY_TIMEOUT, "BluetoothAdapter.getDefaultAdapter().startDiscovery() is Timeout"));
                    }
                    return Observable.error(throwable);
                }))
            .take(1)
            // 蓝牙连接
            .flatMap(it -> rxBleClient.getBleDevice(it.getAddress())
                .establishConnection(false)
            );
    }

    /**
     * 用macAddress的设备名称模糊查询本地数据库，如果有现成数据，则直接返回
     */
    private void emitStoredDevice(ObservableEmitter<BluetoothDevice> emitter, RxBleClient rxBleClient, String macAddress) {
        // Asynchronous LitePal query; the derived name is used as the like pattern with no
        // wildcards added. With no row it completes so concat falls through to scanning.
        LitePal.where("name like ?", DeviceUtils.getDeviceNameByMac(macAddress))
            .findFirstAsync(BluetoothDeviceBean.class)
            .listen(it -> {
                if (it == null) {
                    emitter.onComplete();
                } else {
                    // Builds the device from the stored MAC. It emits without completing because
                    // take(1) cancels this source after the first item.
                    emitter.onNext(rxBleClient.getBleDevice(it.getMac()).getBluetoothDevice());
                }
            })
        ;
    }

    /**
     * 周边搜索的蓝牙持久化
     */
    private void saveScannedDevice(BluetoothDevice scanResult) {
        // Stores trimmed name and MAC. saveOrUpdate updates rows whose name matches the condition
        // or inserts a new row when none do, so later connects can use emitStoredDevice.
        BluetoothDeviceBean deviceBean = new BluetoothDeviceBean();
        deviceBean.setName(scanResult.getName().trim());
        deviceBean.setMac(scanResult.getAddress().trim());
        deviceBean.saveOrUpdate("name like ?", scanResult.getName());
        Timber.d("name is " + scanResult.getName() + " mac is " + scanResult.getAddress());
    }

    /**
     * 蓝牙连接成功，启动接收数据流
     */
    private Observable<Observable<byte[]>> onConnectionReady(RxBleConnection connection) {
        // The connection is stored in doOnSubscribe before the register request because
        // writeBluetoothData needs rxBleConnection. That write itself waits a 200 ms timer before
        // starting.
        return connection.setupNotification(UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"))
            .doOnSubscribe(disposable -> {
                Timber.d("蓝牙通道已打开，发送蓝牙连接指令");
                rxBleConnection = connection;
                writeBluetoothData(BluetoothRegisterReq.getBluetoothRegisterReqBytes(macAddress, authCode));
            });
    }

    /**
     * 将新的数据加入到Buffer进行处理
     */
    private ByteBuf appendBluetoothData(ByteBuf byteBuf, byte[] part) {
        // Appends to the shared accumulating buffer and returns it, so a partial packet stays in
        // it until later fragments complete it.
        Timber.d("接收蓝牙数据：" + Utils.bytesToHexString(part));
        return byteBuf.writeBytes(part);
    }

    /**
     * 验证数据包是否齐全<br/>
     * - 校验传过来的数据至少包含了datastart + 2byte (不包含datastart 则跳过它)<br/>
     * - 校验传过来的数据包长度是否足够accesspacket.length = 4( datastart + length) + length(包体)<br/>
     */
    private boolean verifyPacketHeader(ByteBuf byteBuf) {
        // A frame is a 2-byte start marker, a 2-byte length and a body of that length. Without the
        // marker at the reader index, one byte is skipped and the loop retries. Example: a length
        // of 10 needs 14 readable bytes; with 9 it returns false and waits for the next fragment.
        // On success the buffer is compacted so the frame starts at index 0.
        while (byteBuf.readableBytes() >= 4) {
            byte[] cmd = ByteBufUtil.getBytes(byteBuf, byteBuf.readerIndex(), 2); // datastart
            // The marker is compared as the short value returned by Utils.bytesToShort on the two
            // bytes.
            if (Utils.bytesToShort(cmd) == -4294) {
                Timber.d("验证成功 - 开始标识验证成功");
            } else {
                Timber.d("验证失败 - 开始标识验证失败 跳过一个字节重写读取");
                byteBuf.skipBytes(1);
                continue;
            }
            // Uses an absolute get, so the reader index stays on the marker and extractPacket can
            // reread the whole header.
            int length = Utils.bytesToShort(ByteBufUtil.getBytes(byteBuf, byteBuf.readerIndex() + 2, 2)); // packet length
            // 当读指针开始到总长度小于总报文长度，说明数据包不足
            if (byteBuf.readableBytes() < length + 4) {
                Timber.d("验证失败 - 数据长度错误");
                return false;
            } else {
                Timber.d("验证成功 - 数据时间长度验证成功");
            }
            // 丢弃已读取的数据
            if (byteBuf.readerIndex() != 0) {
                byteBuf.discardReadBytes();
            }
            return true;
        }
        Timber.d("验证失败 - 开始标识验证长度不够");
        return false;
    }

    /**
     * 提取数据包
     */
    private ByteBuf extractPacket(ByteBuf byteBuf) {
        // readBytes(ByteBuf) copies as many bytes as the destination can take, so exactly length +
        // 4 bytes move. Example: length 10 yields a 14-byte packet with header and body, and any
        // bytes after it stay for later. A second complete frame already in the buffer is examined
        // only when the next fragment makes scan emit again.
        final ByteBuf packet = Unpooled.buffer(Utils.bytesToShort(ByteBufUtil.getBytes(byteBuf, byteBuf.readerIndex() + 2, 2)) + 4);
        byteBuf.readBytes(packet);
        // 读取完成后丢弃已读取的数据，保留后面一个数据包
        byteBuf.discardReadBytes();
        return packet;
    }

    /**
     * 处理蓝牙回来的数据
     * @param packet 数据包
     * @return true  - UDP转发<br/>
     *         false - 蓝牙监控<br/>
     */
    final boolean handleBluetoothPacket(ByteBuf packet, BluetoothLowPowerCallback callback) {
        // Used as a filter: true sends the packet on to UDP, false keeps it local. Decoding uses
        // authCode. Packets whose channel type differs from RESP_BLUETOOTH_CODE are forwarded
        // unchanged, and any exception in decoding or parsing disposes the connection and drops
        // the packet.
        final byte[] data = ByteBufUtil.getBytes(packet);
        try {
            // 蓝牙数据解析
            final Message message = MessageDecoder.decode(data, authCode);
            // 是否是需要转发的数据
            if (message.getHeader().getChannelType().value() != EnumChannelType.RESP_BLUETOOTH_CODE.getType()) {
                Timber.d("收到需要蓝牙转发数据");
                return true;
            } else {
                // 蓝牙协议响应
                Timber.d("收到需要蓝牙信道数据");
                BluetoothVerifyResp response = BluetoothVerifyResp.parse(message.getBody());
                // Only check-version (0x0B) replies are acted on. A register reply reports success, and a close
                // or any other reply disconnects.
                if (response.getCmd() == CmdType.CHECK_VERSION.value()) {
                    if (response.isRegister()) {
                        Timber.d("蓝牙连接指令应答");
                        // The callback here is the wrapper from createMatchTransformer, which also
                        // marks the match and closes the dialog.
                        callback.onSuccess();
                    } else if (response.isClose()) {
                        Timber.d("蓝牙关闭指令应答");
                        disposeConnection();
                    } else {
                        Timber.d("补齐部分验证失败");
                        disposeConnection();
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            disposeConnection();
        }
        return false;
    }

    /**
     * 触发蓝牙操作UUID进行数据传输
     */
    private void writeBluetoothData(byte[] data) {
        // Allows one write in flight at a time. Without a connection the data is dropped and the
        // connection disposed.
        if (rxBleConnection == null) {
            Timber.d("无法发送数据，蓝牙连接不存在");
            disposeConnection();
            return;
        }
        if (writeDisposable == null || writeDisposable.isDisposed()) {
            Timber.d("蓝牙准备写入数据");
            // Each write waits 200 ms, then sends a long write to the fixed characteristic, with a
            // 200 ms delay after each batch acknowledgement. When the write ends by success, error
            // or disposal, doFinally takes the oldest queued payload and starts it through this
            // same method.
            writeDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                .flatMap(time -> rxBleConnection.createNewLongWriteBuilder()
                    .setBytes(data)
                    .setCharacteristicUuid(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb"))
                    .setWriteOperationAckStrategy(it -> it.delay(200, TimeUnit.MILLISECONDS))
                    .build())
                .doFinally(() -> {
                    if (pendingWrites != null && pendingWrites.size() > 0) {
                        Timber.d("当前有缓存数据：" + pendingWrites.size() + "条");
                        final byte[] sendData = pendingWrites.get(0);
                        pendingWrites.remove(0);
                        writeBluetoothData(sendData);
                        Timber.d("发送缓存数据，剩余：" + pendingWrites.size() + "条");
                    }
                })
                .subscribe(it -> Timber.d("Written data - " + Utils.bytesToHexString(it)), it -> {
                    // A failed write ends the whole connection, not just this payload.
                    Timber.d("蓝牙写入数据异常 - " + it.getMessage());
                    disposeConnection();
                });
        } else {
            Timber.d("当前正在执行蓝牙数据发送，缓存数据...");
            // The queue is not bounded; payloads wait here in arrival order.
            if (pendingWrites == null) {
                pendingWrites = new ArrayList<>();
            }
            pendingWrites.add(data);
        }
    }

    /**
     * 各种异常类型转换成BlueToothException，流程到这里意味着连接中断
     */
    private Observable<Future> mapConnectionError(Throwable error) {
        // BleException (for example a dropped link) and TimeoutException become BlueToothException
        // types. Errors that are already BlueToothException from earlier stages pass through
        // unchanged.
        if (error instanceof BleException) {
            return Observable.error(new BlueToothException("蓝牙连接中断", BlueToothException.ExceptionType.EXCEPTION_BLEEXCEPTION, error.getMessage()));
        } else if (error instanceof TimeoutException) {
            return Observable.error(new BlueToothException("蓝牙数据传输超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_TIMEOUT, error.getMessage()));
        }
        return Observable.error(error);
    }

    /**
     * 主动关闭蓝牙连接
     */
    private void disposeConnection() {
        // Disposing the stored subscription tears down everything upstream of doOnSubscribe,
        // including the BLE connection. When nothing is live it only logs.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Timber.d("主动断开蓝牙连接");
            connectionDisposable.dispose();
        } else {
            Timber.d("主动断开蓝牙连接失败");
        }
    }

    /**
     * 代理终止回调释放
     */
    private void releaseAgency(BluetoothLowPowerCallback callback) {
        Timber.d("蓝牙代理引用置空");
        // Clears all per-call state so a later connect starts fresh. The callback gets
        // onFailure on every end, even after onSuccess.
        UdpProxyClient.getInstance(this).stop();
        // pendingWrites is cleared before the write is disposed, so the write's doFinally finds no
        // queued data and does not start a new write on a released connection.
        pendingWrites = null;
        if (writeDisposable != null && !writeDisposable.isDisposed()) {
            writeDisposable.dispose();
        }
        writeDisposable = null;
        rxBleConnection = null;
        connectionDisposable = null;
        macAddress = null;
        authCode = null;
        callback.onFailure();
    }

    /**
     * 代理准备工作
     */
    private void prepareAgency(Disposable disposable, String macAddress, String authCode) {
        // Called from doOnSubscribe at the start of each connect, so these values belong to the
        // latest call.
        Timber.d("蓝牙代理准备工作");
        this.connectionDisposable = disposable;
        this.macAddress = macAddress;
        this.authCode = authCode;
    }

    /**
     * 结果订阅 - 错误
     */
    private Observer<Future> createErrorObserver() {
        // Raw Observer. onNext logs whether each UDP send Future succeeded, and onError chooses
        // what to show the user.
        return new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                logProxyStatus((Future) o);
            }

            public void logProxyStatus(Future future) {
                Timber.d("完成一条数据的代理，代理状态 - " + future.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                String message = "蓝牙通信失败";
                if (e instanceof BlueToothException) {
                    final BlueToothException castException = (BlueToothException) e;
                    // Codes 1–6 and 9 show the exception's own message, codes 7 and 8 show
                    // nothing, and any other code or non-BlueToothException error shows the
                    // generic failure text.
                    switch (castException.getExceptionType().getCode()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                            message = castException.getMessage();
                            break;
                        case 7:
                        case 8:
                            message = null;
                            break;
                    }
                }
                if (message == null) {
                    return;
                }
                final Activity activity = AppManager.getAppManager().getCurrentActivity();
                try {
                    final String text = message;
                    // If the current activity cannot be cast to IView, the exception is only logged.
                    activity.runOnUiThread(() -> ((IView) activity).showMessage(text));
                } catch (Exception e2) {
                    Timber.e(e2);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 完成对门禁蓝牙的匹配
     */
    private ObservableTransformer<ByteBuf, ByteBuf> createMatchTransformer(BluetoothLowPowerCallback callback) {
        // A new transformer is built per connect. On subscribe it shows a countdown dialog. The
        // listener passed to DialogUtils disposes the stream when it fires before a register reply
        // has matched, and doFinally closes the dialog however the stream ends.
        return new ObservableTransformer<ByteBuf, ByteBuf>() {
            // Held so both the match handler and doFinally can cancel the same dialog.
            EasyDialog matchDialog;
            // State belongs to the transformer, so each connect call starts unmatched.
            Boolean matched = false;

            @Override
            public ObservableSource<ByteBuf> apply(Observable<ByteBuf> upstream) {
                return filterMatches(upstream);
            }

            public Observable<ByteBuf> filterMatches(Observable<ByteBuf> upstream) {
                return upstream.filter((packet) -> BluetoothLowPowerAgencyImpl.this.handleBluetoothPacket(packet, new BluetoothLowPowerCallback() {

                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                            // matched is set before the dialog is cancelled, so the dialog's
                            // listener sees a match and does not dispose the stream.
                            matched = true;
                            if (matchDialog != null) {
                                matchDialog.cancel();
                                final Activity activity = AppManager.getAppManager().getCurrentActivity();
                                try {
                                    activity.runOnUiThread(() -> ((IView) activity).showMessage("匹配成功"));
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            // handleBluetoothPacket calls only onSuccess on this wrapper.
                            callback.onFailure();
                        }
                    }))
                    .doOnSubscribe(disposable -> matchDialog = DialogUtils.showCountDownDialog(AppManager.getAppManager().getCurrentActivity(), "蓝牙匹配中", 20000, true, dialog -> {
                        if (!matched) {
                            disposable.dispose();
                        }
                    }, new CountDownProgressView.OnProgressListener() {
                        @Override
                        public void onProgress(long countDownTime) {

                        }

                        @Override
                        public void onComplete() {
                            // When the countdown runs out only a message is shown; the stream is
                            // not disposed here.
                            AppManager.getAppManager().getCurrentActivity().runOnUiThread(() -> ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("未搜索到门禁，请靠近门锁重试"));
                        }
                    }))
                    .doFinally(() -> {
                        // Runs on completion, error or disposal so the dialog never outlives the
                        // connection chain.
                        if (matchDialog != null) {
                            matchDialog.cancel();
                        }
                    });
            }
        };
    }
}
