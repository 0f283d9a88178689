/*
 * Declares a View that receives either a dynamic password string or a failure message; the Model
 * adds nothing to IModel.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface DynamicPasswordContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void processDynamicPassword(String dynamicPassword);

        void processDynamicPasswordFailed(String message);
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

    }
}
