/*
 * Runs a device upgrade over Bluetooth LE for one device picked by MAC address. startUpgrade
 * builds a single RxJava chain that checks the adapter, activity and location permissions, then
 * finds the device from a LitePal cache, a filtered BLE scan or classic discovery. It then
 * connects, opens notifications and reassembles incoming chunks into length-prefixed frames. The
 * observer's handleMessage decodes each frame and answers with register, upgrade and download
 * packets through sendData, which sends writes one at a time from a FIFO queue. Shared fields hold
 * the session: prepare and enableNotifications set them, and reset clears them.
 */
package com.eltanex.tools.app.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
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
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.tools.entity.BluetoothDeviceBean;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.upgrade.BluetoothUpgradeService;
import com.eltanex.service.upgrade.UpgradeCallback;
import com.eltanex.tools.app.bluetooth.struct.BleUpgradeDownLoadReq;
import com.eltanex.tools.app.bluetooth.struct.BleUpgradeReq;
import com.eltanex.tools.app.bluetooth.struct.CmdType;
import com.eltanex.tools.app.bluetooth.struct.BleUpgradeResp;
import com.eltanex.tools.app.bluetooth.struct.BluetoothCloseReq;
import com.eltanex.tools.app.bluetooth.struct.BluetoothRegisterReq;
import com.eltanex.tools.app.bluetooth.struct.BluetoothVerifyResp;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.utils.DeviceUtils;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.litepal.LitePal;

import timber.log.Timber;

/**
 * Registered as a routed service, so callers obtain it through the BluetoothUpgradeService
 * interface; its fields hold the state of the current upgrade.
 */
@Route(path = "/tools/ble", name = "升级服务")
public class BleUpgradeProxy implements BluetoothUpgradeService {

    /**
     * Set by init; client creation and receiver registration read it later in the chain.
     */
    private Context context;
    private String macAddress;
    /**
     * Payload put into the upgrade request once the device confirms registration; it stays null
     * until sendPacket runs.
     */
    private byte[] upgradeData;
    /**
     * Used both to build request frames and as the key passed to MessageDecoder.decode for every
     * incoming frame.
     */
    private String deviceKey;
    private UpgradeCallback callback;
    /**
     * Upstream subscription captured in prepare; disposing it tears down the lookup and connection
     * part of the chain, which is how closeConnection ends the session.
     */
    private Disposable connectionDisposable;
    /**
     * Set only after notifications are enabled; while it is null, sendData refuses to write and
     * closes the session.
     */
    private RxBleConnection bleConnection;
    /**
     * Current long write, if any; while it is live, new frames are queued instead of written.
     */
    private Disposable writeDisposable;
    /**
     * Frames waiting for the current write to finish, created lazily and drained oldest first, one
     * entry per finished write.
     */
    private ArrayList<byte[]> pendingWrites;

    @Override
    public void init(Context context) {
        // Must run before startUpgrade, since client creation and receiver registration both use
        // this context.
        this.context = context;
    }

    @Override
    public void sendPacket(byte[] upgradeData) {
        // Only stored; it is read when the device answers the register request, so it has to be
        // set before then.
        this.upgradeData = upgradeData;
    }

    @Override
    @SuppressLint("CheckResult")
    public void startUpgrade(String macAddress, String deviceKey, UpgradeCallback callback) {
        // Each call overwrites the callback, so only the latest upgrade receives reports.
        this.callback = callback;
        // Each step emits one value for the next or errors out; the enable and permission steps
        // error right after prompting the user, so a new startUpgrade is needed once the user has
        // acted.
        Observable.create(this::checkBluetoothEnabled)
                .flatMap(this::getPermissionsWhenEnabled)
                .flatMap(this::requestLocationClient)
                .flatMap(this::connectDevice)
                .doOnSubscribe(disposable -> this.prepare(disposable, macAddress, deviceKey))
                .flatMap(this::enableNotifications)
                .flatMap(r -> r)
                .scan(Unpooled.buffer(), this::appendBytes)
                .filter(this::hasCompleteFrame)
                .map(this::extractFrame)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::handleConnectionError)
                .subscribe(createMessageObserver());

    }

    @Override
    @SuppressLint("all")
    public void cancel() {
        // Only a live session is closed; after a reset or an earlier dispose nothing is sent.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Timber.d("发送蓝牙断开指令");
            // The close request goes out first so the device can answer it; that answer takes the
            // close path in handleMessage, which closes and resets on its own.
            sendData(BluetoothCloseReq.getBluetoothCloseReqBytes(macAddress, deviceKey));
            // Ticks once a second, mapped to 3, 2, 1, 0; takeUntil stops after the 0 at about four
            // seconds, and doFinally then disposes the connection unless the device's answer
            // already did.
            Observable.interval(1000L, TimeUnit.MILLISECONDS)
                    .map(it -> 3 - it)
                    .takeUntil(aLong -> aLong < 1L)
                    .doFinally(this::closeConnection)
                    .subscribe(aLong -> Timber.d(aLong + "秒后主动断开"));
        }
    }

    /**
     * Source of the chain: emits the adapter's enabled flag and completes, or errors when the
     * device has no Bluetooth adapter.
     */
    private void checkBluetoothEnabled(ObservableEmitter<Boolean> emitter) throws Exception {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            emitter.onNext(bluetoothAdapter.isEnabled());
            emitter.onComplete();
        } else {
            Timber.d("当前设备不支持蓝牙功能");
            emitter.onError(new BlueToothException("当前设备不支持蓝牙功能", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNSUPPORT, "BluetoothAdapter.getDefaultAdapter() = null"));
        }
    }

    /**
     * Turns the enabled flag into an RxPermissions for the current activity; when Bluetooth is off
     * it asks the system to enable it and errors, so this attempt stops while the user decides.
     */
    private ObservableSource<com.tbruyelle.rxpermissions2.RxPermissions> getPermissionsWhenEnabled(boolean enabled) throws Exception {
        return Observable.create(e -> {
            Activity activity = AppManager.getAppManager().getCurrentActivity();
            // Checked first because both the permission wrapper and the enable prompt need an
            // activity.
            if (activity == null) {
                e.onError(new BlueToothException("没有找到当前Activity", BlueToothException.ExceptionType.EXCEPTION_OTHER, "currentActivity = null"));
            } else if (enabled) {
                e.onNext(new RxPermissions(activity));
                e.onComplete();
            } else {
                Timber.d("蓝牙功能没有打开");
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1000);
                e.onError(new BlueToothException("蓝牙功能没有打开", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNENADLED, "BluetoothAdapter.getDefaultAdapter().isEnabled() = false"));
            }
        });
    }

    /**
     * Emits an RxBleClient only when both location permissions are already granted; otherwise it
     * starts the permission request and errors at once without waiting for the user's answer.
     */
    private Observable<RxBleClient> requestLocationClient(RxPermissions permissions) {
        return Observable.create(e -> {
            String[] permissionArray = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissionArray) {
                if (!permissions.isGranted(permission)) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.isEmpty()) {
                e.onNext(RxBleClient.create(context));
                e.onComplete();
            } else {
                Activity activity = AppManager.getAppManager().getCurrentActivity();
                // The callbacks only show a message; none of them resumes this chain.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Timber.d("请求权限成功");
                        // Catches exceptions raised by the call, for example when no activity is
                        // current or the activity is not an IView.
                        try {
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("请求权限成功"));
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        Timber.d("请求权限失败");
                        try {
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("请求权限失败"));
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        Timber.d("请求权限被拒绝");
                        try {
                            activity.runOnUiThread(() -> ((IView) activity).showMessage("示例应用定位权限未打开，请在手机设置中开启定位权限"));
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }
                }, permissions, ApplicationHolder.getApplication().getAppComponent().rxErrorHandler(), permissionArray);
                e.onError(new BlueToothException("需要请求权限", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_NOPERMISSION, "need Request Permission"));
            }
        });
    }

    /**
     * Tries three sources in order with concat, moving to the next only when the previous one
     * completes without a device: the LitePal cache, a BLE scan filtered by the name derived from
     * the MAC, and classic discovery matched on the same name. take(1) stops at the first device
     * found, which is then connected with auto-connect off.
     */
    private Observable<RxBleConnection> connectDevice(RxBleClient rxBleClient) {
        return Observable.concat(
                Observable.create(e -> findCachedDevice(e, rxBleClient, macAddress)),
                rxBleClient.scanBleDevices(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build(), new ScanFilter.Builder().setDeviceName(DeviceUtils.getDeviceNameByMac(macAddress)).build())
                        .map(scanResult -> scanResult.getBleDevice().getBluetoothDevice())
                        .timeout(10, TimeUnit.SECONDS)
                        .doOnNext(this::saveDevice)
                        .onErrorResumeNext(throwable -> {
                            // With location services off, the scan ends empty, so concat falls
                            // through to classic discovery instead of failing.
                            if (throwable instanceof BleScanException && ((BleScanException) throwable).getReason() == BleScanException.LOCATION_SERVICES_DISABLED) {
                                return Observable.create(Emitter::onComplete);
                            } else if (throwable instanceof TimeoutException) {
                                // A scan timeout becomes an error that ends the whole chain, so
                                // discovery is not tried in that case.
                                return Observable.error(new BlueToothException("蓝牙扫描超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_SCAN_TIMEOUT, "mRxBleClient.scanBleDevices() is Timeout"));
                            } else {
                                return Observable.error(throwable);
                            }
                        }),
                Observable.<BluetoothDevice>create(new ObservableOnSubscribe<BluetoothDevice>() {

                    // Kept in a field so the cancellable below can unregister the same receiver.
                    BroadcastReceiver receiver;

                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void subscribe(ObservableEmitter<BluetoothDevice> emitter) throws Exception {
                        context.registerReceiver(receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    // Names are compared after trimming; only a match emits and
                                    // completes, and other found devices are just logged.
                                    if (device != null && device.getName() != null && DeviceUtils.getDeviceNameByMac(macAddress).trim().equals(device.getName().trim())) {
                                        emitter.onNext(device);
                                        emitter.onComplete();
                                    }
                                    Timber.d("BroadcastReceiver - " + device.getName());
                                }
                            }
                        }, new IntentFilter(BluetoothDevice.ACTION_FOUND));

                        // 清除蓝牙搜索, 停止搜索.
                        emitter.setCancellable(() -> {
                            // Runs when take(1) or the timeout disposes this source; it stops
                            // discovery and releases the receiver.
                            boolean isCancel = BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                            context.unregisterReceiver(receiver);
                            Timber.d("BluetoothAdapter.getDefaultAdapter().cancelDiscovery() - " + isCancel);
                        });
                        // 每次搜索前停止一下.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        // Results arrive only through the receiver registered above, which is why
                        // registration comes before discovery starts.
                        BluetoothAdapter.getDefaultAdapter().startDiscovery();
                        Timber.d("BluetoothAdapter.getDefaultAdapter().startDiscovery()");
                    }
                })
                        .timeout(10, TimeUnit.SECONDS)
                        .doOnNext(this::saveDevice)
                        .onErrorResumeNext(throwable -> {
                            // This is the last source, so a timeout here becomes the
                            // discovery-timeout error shown to the user.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new BlueToothException("蓝牙搜索超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_DISCOVERY_TIMEOUT, "BluetoothAdapter.getDefaultAdapter().startDiscovery() is Timeout"));
                            } else {
                                return Observable.error(throwable);
                            }
                        })
                // 任何一个找到设备即可跳出.
        ).take(1L)
                .flatMap(device -> rxBleClient.getBleDevice(device.getAddress())
                        .establishConnection(false));
    }

    // 从缓存中中查找设备
    private void findCachedDevice(ObservableEmitter<BluetoothDevice> emitter, RxBleClient rxBleClient, String macAddress) {
        // Asynchronous lookup by device name. With no row the source completes and the scan runs
        // next; a hit emits the device for the cached MAC and leaves completion to take(1).
        LitePal.where("name like ?", DeviceUtils.getDeviceNameByMac(macAddress))
                .findFirstAsync(BluetoothDeviceBean.class)
                .listen(bean -> {
                    if (bean == null) {
                        emitter.onComplete();
                    } else {
                        emitter.onNext(rxBleClient.getBleDevice(bean.getMac()).getBluetoothDevice());
                    }
                });
    }

    /**
     * 保存设备
     */
    private void saveDevice(BluetoothDevice bluetoothDevice) {
        // Called for devices found by scan or discovery, so the next run can use the cached MAC
        // without searching.
        BluetoothDeviceBean bean = new BluetoothDeviceBean();
        bean.setName(bluetoothDevice.getName().trim());
        bean.setMac(bluetoothDevice.getAddress().trim());
        // Updates rows whose name matches, or inserts a new row when none does.
        bean.saveOrUpdate("name like ?", bluetoothDevice.getName());
        Timber.d("name is " + bluetoothDevice.getName() + " mac is " + bluetoothDevice.getAddress());
    }

    /**
     * 打开蓝牙接收通道
     */
    private Observable<Observable<byte[]>> enableNotifications(RxBleConnection rxBleConnection) {
        // Emits the chunk stream once notifications are set up; after the 200 ms delay the
        // register request is sent, which is the first frame of the session.
        return rxBleConnection.setupNotification(UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"))
                .delay(200, TimeUnit.MILLISECONDS)
                .doOnNext(bytes -> {
                    Timber.d("蓝牙通道已打开，发送蓝牙连接指令");
                    // The connection is stored here, before the first send, because sendData
                    // closes the session while it is null.
                    this.bleConnection = rxBleConnection;
                    sendData(BluetoothRegisterReq.getBluetoothRegisterReqBytes(macAddress, deviceKey));
                });
    }

    /**
     * 拼接蓝牙数据
     */
    private ByteBuf appendBytes(ByteBuf byteBuf, byte[] bytes) {
        Timber.d("接收蓝牙数据：" + Utils.bytesToHexString(bytes));
        return byteBuf.writeBytes(bytes);
    }

    /**
     * header => [2byte]
     * length => [2byte] == body.length
     * body => [length byte]
     */
    private boolean hasCompleteFrame(ByteBuf buf) {
        // 开始标识验证, 用滑动窗口思想
        // 缓存中的可读空间大于协议包头.
        while (buf.readableBytes() >= 4) {
            // Peeks the two bytes at the reader index without moving it, as a signed value
            // compared against the fixed start marker.
            int header = Utils.bytesToShort(ByteBufUtil.getBytes(buf, buf.readerIndex(), 2));
            if (header == -4294) {
                Timber.d("验证成功 - 开始标识验证成功");
                // 数据时间长度验证
                int DataLenDescIdx = buf.readerIndex() + 2;
                // The length sits right after the marker and counts body bytes only, so a whole
                // frame is 4 plus that value.
                int bodyLen = Utils.bytesToShort(ByteBufUtil.getBytes(buf, DataLenDescIdx, 2));
                int expectLen = 4 + bodyLen;
                // Not enough bytes yet: the reader index stays on the marker and false waits for
                // the next chunk. Example: marker, length 6 and 5 body bytes give 9 readable bytes
                // against 10 expected.
                if (buf.readableBytes() < expectLen) {
                    Timber.d("验证失败 - 数据长度错误");
                    return false;
                } else {
                    Timber.d("验证成功 - 数据时间长度验证成功");
                    // Drops the skipped bytes so the frame starts at index 0; extractFrame reads
                    // from the reader index either way.
                    if (buf.readerIndex() != 0) {
                        buf.discardReadBytes();
                    }
                    return true;
                }
            } else {
                Timber.d("验证失败 - 开始标识验证失败" + " 跳过一个字节重写读取");
                // A mismatch slides the window by one byte; two stray bytes before a marker take
                // two passes before the frame is found.
                buf.skipBytes(1);
            }
        }
        // Fewer than 4 readable bytes remain after any skipping, which cannot hold a header.
        Timber.d("验证失败 - 开始标识验证长度不够");
        return false;
    }

    private ByteBuf extractFrame(ByteBuf buf) {
        // Recomputes the total size from the length field that hasCompleteFrame already checked; a
        // body length of 6 gives 10.
        int frameLen = Utils.bytesToShort(ByteBufUtil.getBytes(buf, buf.readerIndex() + 2, 2)) + 4;
        ByteBuf binFrame = Unpooled.buffer(frameLen);
        // Reads exactly the new buffer's writable bytes, which equal frameLen, so only this frame
        // is consumed.
        buf.readBytes(binFrame);
        // Compacts the buffer so the next frame or partial bytes begin at index 0.
        buf.discardReadBytes();
        return binFrame;
    }

    private void sendData(byte[] bytes) {
        // Nothing can be written without a connection, so the session is closed instead.
        if (bleConnection == null) {
            Timber.d("无法发送数据，蓝牙连接不存在");
            closeConnection();
            return;
        }

        // Only one write runs at a time; later frames wait in order in pendingWrites.
        if (writeDisposable != null && !writeDisposable.isDisposed()) {
            Timber.d("当前正在执行蓝牙数据发送，缓存数据...");
            if (pendingWrites == null) {
                pendingWrites = new ArrayList<>();
            }
            pendingWrites.add(bytes);
            return;
        }

        Timber.d("蓝牙准备写入数据");
        // Each write rediscovers services and looks up the write characteristic by UUID, then
        // sends through a long write, which the library splits into chunks the link accepts.
        writeDisposable = bleConnection.discoverServices()
                .map(rxBleDeviceServices -> rxBleDeviceServices.getCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb")))
                .flatMap(notifications -> notifications)
                .toObservable()
                .map(bluetoothGattCharacteristic -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    }
                    return bluetoothGattCharacteristic;
                })
                .flatMap(bluetoothGattCharacteristic -> bleConnection.createNewLongWriteBuilder()
                        .setBytes(bytes)
                        .setCharacteristic(bluetoothGattCharacteristic)
                        .setCharacteristicUuid(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb"))
                        .build())
                .doFinally(() -> {
                    // By the time doFinally runs, the finished write's observer is already
                    // disposed, so the recursive call passes the busy check and starts the oldest
                    // queued frame; this repeats until the queue is empty.
                    if (pendingWrites != null && pendingWrites.size() > 0) {
                        Timber.d("当前有缓存数据：" + pendingWrites.size() + "条");
                        byte[] pendingPackage = pendingWrites.get(0);
                        pendingWrites.remove(0);
                        sendData(pendingPackage);
                        Timber.d("发送缓存数据，剩余：" + pendingWrites.size() + "条");
                    }
                })
                .subscribe(writtenBytes -> {
                    Timber.d("Written data - " + Utils.bytesToHexString(writtenBytes));
                }, throwable -> {
                    // Any write failure ends the session.
                    Timber.d("蓝牙写入数据异常 - " + throwable.getMessage());
                    closeConnection();
                });
    }

    /**
     * 转换蓝牙异常
     */
    private Observable<ByteBuf> handleConnectionError(Throwable t) {
        // Gives library errors a BlueToothException type so the observer's onError can choose a
        // message; other errors pass through unchanged.
        if (t instanceof BleException) {
            return Observable.error(new BlueToothException("蓝牙连接中断", BlueToothException.ExceptionType.EXCEPTION_BLEEXCEPTION, t.getMessage()));
        } else if (t instanceof TimeoutException) {
            return Observable.error(new BlueToothException("蓝牙数据传输超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_TIMEOUT, t.getMessage()));
        } else {
            return Observable.error(t);
        }
    }

    /**
     * 主动断开连接
     */
    private void closeConnection() {
        // Only disposes; reset clears the field, so a second call after disposal just logs.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Timber.d("主动断开蓝牙连接");
            connectionDisposable.dispose();
        } else {
            Timber.d("主动断开蓝牙连接失败");
        }
    }

    /**
     * This runs when the lock answers the close request, the normal end of an upgrade (the caller
     * cancels on onFinish). It reports onSuccess, then drops the callback so the same callback is
     * never reported to again.
     */
    private void reset() {
        Timber.d("蓝牙代理引用置空");
        // Queued frames are dropped and an unfinished write is disposed, so no more frames are
        // sent on the old connection.
        pendingWrites = null;
        if (writeDisposable != null && !writeDisposable.isDisposed()) {
            writeDisposable.dispose();
        }
        writeDisposable = null;
        bleConnection = null;
        connectionDisposable = null;
        macAddress = null;
        deviceKey = null;

        if (callback != null) {
            callback.onSuccess();
        }
        callback = null;
    }

    private void prepare(Disposable disposable, String macAddress, String deviceKey) {
        Timber.d("蓝牙代理准备工作");
        // Runs from doOnSubscribe before the source starts; this is where the session's MAC and
        // key are set.
        connectionDisposable = disposable;
        this.macAddress = macAddress;
        this.deviceKey = deviceKey;
    }

    private Observer<ByteBuf> createMessageObserver() {
        return new Observer<ByteBuf>() {

            // The disposable is not kept; the session ends through connectionDisposable instead.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ByteBuf frame) {
                handleMessage(frame);
            }

            @Override
            public void onError(Throwable e) {
                // Default text for errors that are not BlueToothException, or whose code is not
                // listed below.
                String errorMsg = "蓝牙通信失败";
                if (e instanceof BlueToothException) {
                    // Codes 1 to 6 and 9 show the exception's own message, codes 7 and 8 show
                    // nothing, and any other code keeps the default text.
                    switch (((BlueToothException) e).getExceptionType().getCode()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                            errorMsg = e.getMessage();
                            break;
                        case 7:
                        case 8:
                            errorMsg = null;
                            break;
                    }
                }

                if (errorMsg == null)
                    return;

                Activity activity = AppManager.getAppManager().getCurrentActivity();
                // Because this observer runs on the main thread, runOnUiThread executes the lambda
                // inline, so a null activity or a failed IView cast is caught below.
                try {
                    String finalErrorMsg = errorMsg;
                    //通过 runOnUiThread 拦截异常
                    activity.runOnUiThread(() -> ((IView) activity).showMessage(finalErrorMsg));
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }

            @Override
            public void onComplete() {

            }


            public void handleMessage(ByteBuf frame) {
                // Copies the whole frame, marker and length included, for the decoder.
                byte[] bytes = ByteBufUtil.getBytes(frame);
                try {
                    // Every frame is decoded with the key set in prepare.
                    Message message = MessageDecoder.decode(bytes, deviceKey);
                    byte[] body = message.getBody();
                    // The first body byte selects the command; an empty body throws and is handled
                    // by the catch below.
                    byte cmd = body[0];
                    if (cmd == CmdType.CHECK_VERSION.value()) {
                        Timber.d("收到0x0B指令");
                        BluetoothVerifyResp bluetoothVerifyResp = BluetoothVerifyResp.parse(message.getBody());
                        // Register answer: report start, then send the upgrade request carrying
                        // the payload from sendPacket.
                        if (bluetoothVerifyResp.isRegister()) {
                            Timber.d("蓝牙连接指令应答");
                            if (callback != null)
                                callback.onStart();
                            Timber.d("发送升级指令");
                            byte[] bleUpgradeReqBytes = BleUpgradeReq.getBleUpgradeReqBytes(macAddress, deviceKey, upgradeData);
                            sendData(bleUpgradeReqBytes);
                        } else if (bluetoothVerifyResp.isClose()) {
                            // Close answer: the connection is disposed first, then reset reports
                            // success and clears the session.
                            Timber.d("蓝牙关闭指令应答");
                            closeConnection();
                            reset();
                        } else {
                            // Neither answer: the session ends without any callback report.
                            Timber.d("补齐部分验证失败");
                            closeConnection();
                        }
                    } else if (cmd == CmdType.UPGRADE.value()) {
                        Timber.d("收到0x11指令");
                        BleUpgradeResp bleUpgradeResp = BleUpgradeResp.parse(body);
                        // Code 1 only logs and waits for the device's download requests; any other
                        // code closes the session and reports an error.
                        if (bleUpgradeResp.getCode() == 1) {
                            Timber.d("门锁准备升级");
                        } else {
                            closeConnection();
                            if (bleUpgradeResp.getCode() == 2) {
                                Timber.d("门锁升级失败");
                                if (callback != null)
                                    callback.onError("门锁升级失败");
                            } else if (bleUpgradeResp.getCode() == 4) {
                                Timber.d("已经是最新版本");
                                if (callback != null)
                                    callback.onError("已经是最新版本");
                            } else if (bleUpgradeResp.getCode() == 11) {
                                Timber.d("域名或者端口号错误");
                                if (callback != null)
                                    callback.onError("域名或者端口号错误");
                            } else {
                                Timber.d("升级指令错误结果吗 - " + bleUpgradeResp.getCode());
                                if (callback != null)
                                    callback.onError("升级指令错误结果码 - " + bleUpgradeResp.getCode());
                            }
                        }
                    } else if (cmd == ((byte) 0x12)) {
                        // Download request: builds the packet for the requested group from the
                        // UpdateFile singleton and queues it for sending.
                        Timber.d("收到0x12指令");
                        BleUpgradeDownLoadReq bleUpgradeDownLoadReq = BleUpgradeDownLoadReq.parse(body);
                        byte[] downloadPacket = UpdateFile.getInstance().buildDownloadPacket(macAddress, bleUpgradeDownLoadReq, callback);
                        sendData(downloadPacket);
                        // The last group (sent as group 0) is queued first, so a close frame
                        // from the caller's onFinish follows it.
                        if (bleUpgradeDownLoadReq.getGroup() == UpdateFile.getInstance().getLength() / 256 + 1 && callback != null) {
                            // Fires when the group number equals length / 256 + 1; with a length
                            // of 1000 that is group 4.
                            callback.onFinish();
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while decoding, parsing or building a reply ends the session and
                    // reports the exception message.
                    Timber.e(ex);
                    closeConnection();
                    if (callback != null)
                        callback.onError(ex.getMessage());
                }
            }
        };
    }
}
