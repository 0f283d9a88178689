package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Contract for the user management tab host (用户管理): the screen only hosts the "正在使用" /
 * "已过期" lists, so neither side adds anything to IView or IModel.
 */
public interface UserManageMainContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

    }
}
