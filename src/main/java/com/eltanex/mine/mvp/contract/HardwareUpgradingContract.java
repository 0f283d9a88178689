/*
 * Declares the hardware upgrade screen. The Model fetches the UpgradePackage record, and the View
 * handles it along with a version-check byte command and the outcome of loading a package.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.mine.mvp.model.entity.UpgradePackage;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface HardwareUpgradingContract {

    interface View extends IView {
        void processCheckVersion(byte[] cmd);
        void processFetchUpgradePackage(UpgradePackage record);
        /**
         * Failure carries a message string, while completion takes nothing.
         */
        void processLoadPackageFailed(String msg);
        void processLoadPackageCompleted();
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<UpgradePackage>> fetchUpgradePackage(HashMap<String, Object> params);
    }
}
