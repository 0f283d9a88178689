/*
 * Runs two RxJava pipelines against a BLE device identified by MAC: sendCommand writes an
 * open-door request and emits a success string, and readBytes writes a register request and emits
 * the version bytes from the reply. Both follow the same path: adapter check, enable check,
 * location-permission check, device lookup (stored record, then BLE scan, then classic discovery),
 * connection, notification setup, chunked writes, and accumulation of notification packets until
 * one verifies as a frame that is decoded with the AES key. init must run before either call,
 * because the stored context is used to create the client and to register the discovery receiver.
 * Failures surface as BlueToothException, and results are delivered on the Android main thread.
 */
package com.eltanex.tools.bluetooth.proxy;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.service.tools.entity.BluetoothDeviceBean;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.tools.app.bluetooth.struct.BluetoothRegisterReq;
import com.eltanex.tools.app.bluetooth.struct.BluetoothVerifyResp;
import com.eltanex.tools.app.bluetooth.struct.CmdType;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.struct.OpenDoorResp;
import com.eltanex.tools.app.bluetooth.struct.ResultCode;
import com.eltanex.tools.app.bluetooth.utils.BluetoothBuffer;
import com.eltanex.tools.app.bluetooth.utils.CommandManager;
import com.eltanex.tools.app.bluetooth.utils.DeviceUtils;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;

import timber.log.Timber;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;

@SuppressLint("CheckResult")
@Route(path = "/tools/service/BluetoothService", name = "提供蓝牙开门服务")
public class BluetoothServiceImpl implements BluetoothService {

    /**
     * Set only by init and read when creating the RxBleClient and when registering or
     * unregistering the discovery receiver, so it stays null until init has run.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> sendCommand(String mac, String aesKey, String deviceInfo) {
        // The flatMap(observable -> observable) flattens the notification stream that
        // setupNotification emits. scan, which has no seed, passes the first packet through as-is
        // and then emits the growing concatenation, so packets of 20 and 8 bytes yield a 20-byte
        // array and then a 28-byte one. filter lets only verified accumulations through, and
        // take(1) ends the chain after the first decoded result. The 20-second timeout covers
        // everything from the adapter check onward, including scanning and connecting.
        return Observable.create(this::checkBluetoothEnabled)
                .map(this::ensureEnabled)
                .flatMap(this::getBleClient)
                .flatMap(rxBleClient -> connectToDevice(rxBleClient, mac))
                .flatMap(rxBleConnection -> writeOpenDoorCommand(rxBleConnection, mac, deviceInfo, aesKey))
                .flatMap(observable -> observable)
                .scan(this::concatBytes)
                .filter(this::verifyMessage)
                .flatMap(bytes -> decodeOpenDoorResponse(bytes, aesKey))
                .take(1)
                .timeout(20, TimeUnit.SECONDS)
                .onErrorResumeNext(this::mapOpenDoorError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<byte[]> readBytes(String mac, String aesKey) {
        // Same chain as sendCommand, but it writes the register request, decodes with
        // decodeCheckVersionResponse so the single emission is the version bytes, and maps errors
        // through mapCheckVersionError.
        return Observable.create(this::checkBluetoothEnabled)
                .map(this::ensureEnabled)
                .flatMap(this::getBleClient)
                .flatMap(rxBleClient -> connectToDevice(rxBleClient, mac))
                .flatMap(rxBleConnection -> writeRegisterCommand(rxBleConnection, mac, aesKey))
                .flatMap(observable -> observable)
                .scan(this::concatBytes)
                .filter(this::verifyMessage)
                .flatMap(bytes -> decodeCheckVersionResponse(bytes, aesKey))
                .take(1)
                .timeout(20, TimeUnit.SECONDS)
                .onErrorResumeNext(this::mapCheckVersionError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Throwing here reaches subscribers as onError, because Observable.create routes exceptions
     * from subscribe there. Otherwise it emits the enabled flag once and completes, so the rest of
     * the chain runs once per subscription.
     */
    private void checkBluetoothEnabled(ObservableEmitter<Boolean> emitter) throws Exception {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Timber.d("当前设备不支持蓝牙功能");
            throw new BlueToothException("当前设备不支持蓝牙功能", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNSUPPORT, "BluetoothAdapter.getDefaultAdapter() = null");
        }
        emitter.onNext(bluetoothAdapter.isEnabled());
        emitter.onComplete();
    }

    /**
     * When Bluetooth is off, this starts the system enable request with request code 1000 and
     * still fails the chain, so the caller has to retry after the user enables it. When it is on,
     * it builds RxPermissions for the current activity, which the permission check uses next.
     */
    private RxPermissions ensureEnabled(boolean enabled) throws Exception {
        if (!enabled) {
            Timber.d("蓝牙功能没有打开");
            // 请求打开蓝牙功能
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            AppManager.getAppManager().getCurrentActivity().startActivityForResult(intent, 1000);

            throw new BlueToothException("蓝牙功能没有打开", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_UNENADLED, "BluetoothAdapter.getDefaultAdapter().isEnabled() = false");
        }
        return new RxPermissions(AppManager.getAppManager().getCurrentActivity());
    }

    /**
     * Collects whichever of the two location permissions are not granted. If any is missing, it
     * starts a request for the whole array and fails the chain with a no-permission exception; the
     * callbacks only show a message, so the operation must be run again after the permission is
     * granted.
     */
    private Observable<RxBleClient> getBleClient(RxPermissions rxPermissions) {
        // 检查权限
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        List<String> needCheckPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needCheckPermissions.add(permission);
            }
        }
        if (!needCheckPermissions.isEmpty()) {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    Timber.d("请求权限成功");
                    try {
                        ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("请求权限成功");
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermission) {
                    Timber.d("请求权限失败");
                    try {
                        ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("请求权限失败");
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedForeverPermission) {
                    Timber.d("请求权限被拒绝");
                    try {
                        ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("示例应用定位权限未打开，请在手机设置中开启定位权限");
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }, rxPermissions, ApplicationHolder.getApplication().getAppComponent().rxErrorHandler(), permissions);

            throw new BlueToothException("需要请求权限", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_NOPERMISSION, "need Request Permission");
        }

        // A new RxBleClient is created on every call, using the context stored by init.
        return Observable.just(RxBleClient.create(context));
    }


    // 连接到指定的蓝牙
    private Observable<RxBleConnection> connectToDevice(RxBleClient rxBleClient, String mac) {
        // concat subscribes to each device source only after the previous one completes without
        // error, and take(1) keeps the first device emitted, so the scan runs only if no stored
        // record emitted and discovery runs only if the scan completed empty. The device that wins
        // is connected through its address with autoConnect set to false.
        return Observable.concat(
                Observable.create((ObservableOnSubscribe<BluetoothDevice>) emitter -> {
                    // Completes without an item when no record is stored, which lets concat move
                    // on to the BLE scan.
                    findStoredDevice(emitter, rxBleClient, mac);
                }),
                rxBleClient.scanBleDevices(
                        new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                .build(),
                        new ScanFilter.Builder()
                                .setDeviceName(DeviceUtils.getDeviceNameByMac(mac))
                                .build()
                )
                        .flatMap(rxBleScanResult -> Observable.just(rxBleScanResult.getBleDevice().getBluetoothDevice()))
                        .timeout(10000, TimeUnit.MILLISECONDS)
                        .doOnNext(this::saveDevice)
                        .onErrorResumeNext(throwable -> {
                            // With location services off, the scan source completes empty instead
                            // of failing, so discovery gets its turn.
                            if (throwable instanceof BleScanException && ((BleScanException) throwable).getReason() == BleScanException.LOCATION_SERVICES_DISABLED) {
                                return Observable.create(Emitter::onComplete);
                            }
                            // If no scan result arrives within 10 seconds, the timeout error
                            // becomes a scan-timeout BlueToothException; any other error passes
                            // through unchanged and ends the whole lookup.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new BlueToothException("蓝牙搜索超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_SCAN_TIMEOUT, "mRxBleClient.scanBleDevices() is Timeout"));
                            }
                            return Observable.error(throwable);
                        }),
                Observable.create(new ObservableOnSubscribe<BluetoothDevice>() {

                    // Held as a field of this anonymous source so the cancellable can unregister
                    // the same receiver instance.
                    BroadcastReceiver receiver;

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void subscribe(ObservableEmitter<BluetoothDevice> emitter) throws Exception {
                        context.registerReceiver(receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                String action = intent.getAction();
                                // 找到设备后获取其设备
                                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                    // A device matches only when its trimmed name equals the
                                    // trimmed name derived from the MAC; devices without a name
                                    // are skipped.
                                    if (device != null && device.getName() != null && DeviceUtils.getDeviceNameByMac(mac).trim().equals(device.getName().trim())) {
                                        emitter.onNext(device);
                                        emitter.onComplete();
                                    }
                                    // Runs for every ACTION_FOUND broadcast, whether or not the
                                    // device matched.
                                    Timber.d("BroadcastReceiver - " + device.getName());
                                }
                            }
                        }, new IntentFilter(BluetoothDevice.ACTION_FOUND));

                        // Runs when the source is disposed, which includes completing after a
                        // match, take(1) and the 15-second timeout, so discovery stops and the
                        // receiver is removed in each of these cases.
                        emitter.setCancellable(() -> {
                            boolean result = BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                            context.unregisterReceiver(receiver);
                            Timber.d("BluetoothAdapter.getDefaultAdapter().cancelDiscovery() - " + result);
                        });

                        // Cancelling first stops any discovery already running, so startDiscovery
                        // begins a new inquiry.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        BluetoothAdapter.getDefaultAdapter().startDiscovery();
                        Timber.d("BluetoothAdapter.getDefaultAdapter().startDiscovery()");
                    }
                }).timeout(15000, TimeUnit.MILLISECONDS)
                        .doOnNext(this::saveDevice)
                        .onErrorResumeNext(throwable -> {
                            // If no matching device is found within 15 seconds, the timeout
                            // becomes a discovery-timeout BlueToothException.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new BlueToothException("蓝牙搜索超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_DISCOVERY_TIMEOUT, "BluetoothAdapter.getDefaultAdapter().startDiscovery() is Timeout"));
                            }
                            return Observable.error(throwable);
                        })
        ).take(1)
                .flatMap(device -> rxBleClient.getBleDevice(device.getAddress()).establishConnection(false));
    }

    /**
     * setupNotification emits the notification observable only once notifications are enabled, and
     * doOnNext starts the write at that point so the reply cannot arrive before the device is
     * being listened to. The write is a separate subscription, so disposing the returned stream
     * does not cancel it, and its errors are only logged.
     */
    private Observable<Observable<byte[]>> writeOpenDoorCommand(RxBleConnection rxBleConnection, String mac, String deviceInfo, String aesKey) {
        return rxBleConnection.setupNotification(UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"))
                .doOnNext(value -> {
                    // 写
                    Observable.just(CommandManager.getOpenDoorReqBytes(mac, deviceInfo, aesKey))
                            .map(bytes -> {
                                Queue<byte[]> queue = new LinkedList<>();
                                if (bytes != null) {
                                    // Splits the request into consecutive chunks of at most 20
                                    // bytes in order: 45 bytes become 20, 20 and 5. A null request
                                    // gives an empty queue, and a zero-length array gives one
                                    // empty chunk because the do-while body runs once.
                                    int index = 0;
                                    byte[] srcDest;
                                    do {
                                        byte[] bytesSrc = new byte[bytes.length - index];
                                        System.arraycopy(bytes, index, bytesSrc, 0, bytes.length - index);

                                        if (bytesSrc.length <= 20) {
                                            srcDest = new byte[bytesSrc.length];
                                            System.arraycopy(bytesSrc, 0, srcDest, 0, bytesSrc.length);
                                            index = index + bytesSrc.length;
                                        } else {
                                            srcDest = new byte[20];
                                            System.arraycopy(bytes, index, srcDest, 0, 20);
                                            index = index + 20;
                                        }
                                        queue.offer(srcDest);
                                    } while (index < bytes.length);
                                }
                                // Each 100 ms tick polls the next chunk and writes it to the FFF1
                                // characteristic; takeUntil stops the ticks once it sees the queue
                                // empty.
                                return queue;
                            })
                            .flatMap(queue -> Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                                    .takeUntil(aLong -> queue.peek() == null)
                                    .flatMapSingle(aLong -> rxBleConnection.writeCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb"), queue.poll())))
                            .subscribe(bytes -> Timber.d("Written data - " + Utils.bytesToHexString(bytes)), Timber::e);
                });
    }

    // 写入注册指令
    private Observable<Observable<byte[]>> writeRegisterCommand(RxBleConnection rxBleConnection, String mac, String aesKey) {
        // Same write scheme as writeOpenDoorCommand, but the payload comes from
        // BluetoothRegisterReq.getBluetoothRegisterReqBytes.
        return rxBleConnection.setupNotification(UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"))
                .doOnNext(value -> {
                    // 写
                    Observable.just(BluetoothRegisterReq.getBluetoothRegisterReqBytes(mac, aesKey))
                            .map(bytes -> {
                                Queue<byte[]> queue = new LinkedList<>();
                                if (bytes != null) {
                                    // Same 20-byte chunking as in writeOpenDoorCommand.
                                    int index = 0;
                                    byte[] srcDest;
                                    do {
                                        byte[] bytesSrc = new byte[bytes.length - index];
                                        System.arraycopy(bytes, index, bytesSrc, 0, bytes.length - index);

                                        if (bytesSrc.length <= 20) {
                                            srcDest = new byte[bytesSrc.length];
                                            System.arraycopy(bytesSrc, 0, srcDest, 0, bytesSrc.length);
                                            index = index + bytesSrc.length;
                                        } else {
                                            srcDest = new byte[20];
                                            System.arraycopy(bytes, index, srcDest, 0, 20);
                                            index = index + 20;
                                        }
                                        queue.offer(srcDest);
                                    } while (index < bytes.length);
                                }
                                return queue;
                            })
                            .flatMap(queue -> Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                                    .takeUntil(aLong -> queue.peek() == null)
                                    .flatMapSingle(aLong -> rxBleConnection.writeCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb"), queue.poll())))
                            .subscribe(bytes -> Timber.d("Written data - " + Utils.bytesToHexString(bytes)), Timber::e);
                });
    }

    /**
     * Called by scan with the accumulation so far and the newest packet, and returns both joined
     * through a fresh BluetoothBuffer, so the accumulation grows with every notification.
     */
    private byte[] concatBytes(byte[] previousBytes, byte[] bytes) {
        BluetoothBuffer buffer = new BluetoothBuffer();
        buffer.append(previousBytes);
        buffer.append(bytes);
        return buffer.getBuffer();
    }

    /**
     * Accumulations that fail verification are dropped here, and packets keep accumulating until
     * one passes.
     */
    private boolean verifyMessage(byte[] bytes) throws Exception {
        return MessageDecoder.verify(bytes);
    }

    /**
     * Checks in order that the header version is 1, that the command is OPEN_DOOR, and that the
     * result code is SUCCESS before emitting the success text. Each failure becomes a device-type
     * exception, and the last one carries ResultCode's message. An exception thrown by decode or
     * parse also reaches onError through create.
     */
    private Observable<String> decodeOpenDoorResponse(byte[] bytes, String aesKey) {
        return Observable.create(emitter -> {
            Message message = MessageDecoder.decode(bytes, aesKey);

            if (message.getHeader().getVersion() != 1) {
                emitter.onError(new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "协议版本错误"));
                return;
            }
            OpenDoorResp openDoorResp = OpenDoorResp.parse(message.getBody());
            if (openDoorResp.getCmd() != CmdType.OPEN_DOOR.value()) {
                emitter.onError(new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "指令错误"));
                return;
            }
            if (openDoorResp.getResultCode() == ResultCode.SUCCESS) {
                emitter.onNext("开门成功");
                emitter.onComplete();
            } else {
                emitter.onError(new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, ResultCode.getMessage(openDoorResp.getResultCode())));
            }
        });
    }

    /**
     * A SUCCESS reply emits the version only when it is a register reply. A close reply only logs
     * and neither emits nor completes, so the pipeline keeps accumulating until another frame
     * verifies or the 20-second timeout fires. Any other successful reply fails the chain.
     */
    private Observable<byte[]> decodeCheckVersionResponse(byte[] bytes, String aesKey) {
        return Observable.create(emitter -> {
            Message message = MessageDecoder.decode(bytes, aesKey);

            if (message.getHeader().getVersion() != 1) {
                emitter.onError(new BlueToothException("设备检查更新失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "协议版本错误"));
                return;
            }
            BluetoothVerifyResp bluetoothVerifyResp = BluetoothVerifyResp.parse(message.getBody());
            if (bluetoothVerifyResp.getCmd() != CmdType.CHECK_VERSION.value()) {
                emitter.onError(new BlueToothException("设备检查更新失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, "指令错误"));
                return;
            }
            if (bluetoothVerifyResp.getResultCode() == ResultCode.SUCCESS) {
                // 连接 or 关闭回复
                if (bluetoothVerifyResp.isRegister()) {
                    Timber.d("蓝牙连接指令应答");
                    emitter.onNext(bluetoothVerifyResp.getVersion());
                    emitter.onComplete();
                } else if (bluetoothVerifyResp.isClose()) {
                    Timber.d("蓝牙关闭指令应答 暂无处理");
                } else {
                    Timber.d("补齐部分验证失败");
                    emitter.onError(new BlueToothException("补齐部分验证失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, ResultCode.getMessage(bluetoothVerifyResp.getResultCode())));
                }
            } else {
                emitter.onError(new BlueToothException("设备检查更新失败", BlueToothException.ExceptionType.EXCEPTION_DEVICE, ResultCode.getMessage(bluetoothVerifyResp.getResultCode())));
            }
        });
    }

    /**
     * BleException from the connection or GATT operations and TimeoutException from the 20-second
     * timeout become BlueToothException. Anything else, including a BlueToothException from an
     * earlier step, passes through unchanged.
     */
    private Observable<String> mapOpenDoorError(Throwable t) {
        if (t instanceof BleException) {
            return Observable.error(new BlueToothException("蓝牙开门失败", BlueToothException.ExceptionType.EXCEPTION_BLEEXCEPTION, t.getMessage()));
        } else if (t instanceof TimeoutException) {
            return Observable.error(new BlueToothException("蓝牙开门超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_TIMEOUT, t.getMessage()));
        }
        return Observable.error(t);
    }

    /**
     * Same mapping as mapOpenDoorError, but with the check-update messages.
     */
    private Observable<byte[]> mapCheckVersionError(Throwable t) {
        if (t instanceof BleException) {
            return Observable.error(new BlueToothException("设备检查更新失败", BlueToothException.ExceptionType.EXCEPTION_BLEEXCEPTION, t.getMessage()));
        } else if (t instanceof TimeoutException) {
            return Observable.error(new BlueToothException("设备检查更新超时", BlueToothException.ExceptionType.EXCEPTION_BLUETOOTH_TIMEOUT, t.getMessage()));
        }
        return Observable.error(t);
    }

    /**
     * Looks up the first stored record whose name matches the name derived from the MAC, using SQL
     * LIKE, asynchronously. With no record it completes; with a record it emits a device built
     * from the stored MAC without completing, and the downstream take(1) ends the source.
     */
    private void findStoredDevice(ObservableEmitter<BluetoothDevice> emitter, RxBleClient rxBleClient, String mac) {
        LitePal.where("name like ?", DeviceUtils.getDeviceNameByMac(mac))
                .findFirstAsync(BluetoothDeviceBean.class)
                .listen(new FindCallback() {

                    @Override
                    public void onFinish(Object object) {
                        handleDevice((BluetoothDeviceBean) object);
                    }

                    public void handleDevice(BluetoothDeviceBean bluetoothDeviceBean) {
                        if (bluetoothDeviceBean == null) {
                            emitter.onComplete();
                        } else {
                            BluetoothDevice btDevice = rxBleClient.getBleDevice(bluetoothDeviceBean.getMac()).getBluetoothDevice();
                            emitter.onNext(btDevice);
                        }
                    }
                });
    }

    /**
     * Called for every device found by the scan or by discovery. saveOrUpdate updates rows whose
     * name matches, or inserts a new row. The stored name and MAC are trimmed, but the match
     * condition uses the untrimmed name.
     */
    public void saveDevice(BluetoothDevice device) {
        BluetoothDeviceBean bluetoothDeviceBean = new BluetoothDeviceBean();
        bluetoothDeviceBean.setName(device.getName().trim());
        bluetoothDeviceBean.setMac(device.getAddress().trim());
        bluetoothDeviceBean.saveOrUpdate("name like ?", device.getName());

        Timber.d("name is " + device.getName() + " mac is " + device.getAddress());
    }
}
