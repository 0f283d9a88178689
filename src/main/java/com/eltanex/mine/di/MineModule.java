/*
 * Dagger module for the Mine screen. It supplies the View passed in at construction and binds
 * MineModel as the MineContract.Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.MineContract;
import com.eltanex.mine.mvp.model.MineModel;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModule {
    private MineContract.View view;

    /**
     * 构建MineModule时,将View的实现类传进来,以便通过依赖注入提供给使用方
     */
    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @Provides
    MineContract.View getView() {
        return view;
    }

    @Provides
    MineContract.Model bindModel(MineModel model) {
        return model;
    }
}
