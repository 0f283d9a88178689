/*
 * Builds the action list for a user row's popup menu. For role type 1, users without a phone get
 * one bind or remove item per supported open-door type, followed by renewal and tenant removal.
 * Every other role gets only renewal. Each item carries its label and a click action that calls
 * the list presenter or routes to the renewal screen.
 */
package com.eltanex.key.app.dialog;

import android.app.Activity;
import android.view.View;

import com.eltanex.key.mvp.model.entity.PopupItemBean;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.presenter.UserManageListPresenter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;

import java.util.ArrayList;

/**
 * @description: 用户列表每个条目弹窗按钮数据样本
 */
public class UserManagePopupItems {

    /**
     * Example: role 1 with an empty phone and open types 6, 2 and 5 yields fingerprint, IC card,
     * renewal and remove-tenant items, and type 2 is skipped. Role 1 with a phone yields only
     * renewal and remove tenant; any other role yields just renewal.
     */
    public ArrayList<PopupItemBean> buildItems(Activity activity, KeyBean keyBean, UserManageBean userMangeBean, int roleType, UserManageListPresenter presenter) {
        ArrayList<PopupItemBean> items = new ArrayList<>();
        if (roleType == 1) {
            // A null phone and an empty phone both count as missing.
            if (userMangeBean.getPhone() == null || userMangeBean.getPhone().isEmpty()) {
                // Open types other than 6, 4 and 5 add no item.
                for (OpenDoorTypeBean bean : userMangeBean.getOpenDoorTypeList()) {
                    if (bean.getOpenType() == 6) {
                        items.add(buildFingerprintItem(activity, keyBean, userMangeBean, bean, presenter));
                    } else if (bean.getOpenType() == 4) {
                        items.add(buildIdCardItem(activity, keyBean, userMangeBean, bean, presenter));
                    } else if (bean.getOpenType() == 5) {
                        items.add(buildIcCardItem(activity, keyBean, userMangeBean, bean, presenter));
                    }
                }
            }
            items.add(buildReletItem(userMangeBean, keyBean));
            items.add(buildRemoveTenantItem(activity, keyBean, userMangeBean, presenter));
        } else {
            items.add(buildReletItem(userMangeBean, keyBean));
        }
        return items;
    }

    private PopupItemBean buildFingerprintItem(Activity activity, KeyBean keyBean, UserManageBean userMangeBean, OpenDoorTypeBean bean, UserManageListPresenter presenter) {
        PopupItemBean item = new PopupItemBean();
        // The label reads remove when isHava holds, pending when isUnconfirmed holds, and bind
        // otherwise. The click tests isHava, then isNotHava, then isUnconfirmed, so if none holds
        // the click does nothing.
        item.setName(bean.isHava() ? "解除指纹" : (bean.isUnconfirmed() ? "指纹待确认" : "绑定指纹"));
        item.setOnItemClick(() -> {
            if (bean.isHava()) {
                // The bracketed text, built from the user's name, goes to the presenter along with
                // the removal.
                presenter.removeUserWithFingerprint(keyBean, userMangeBean, "(解除后" + userMangeBean.getName() + "将不能指纹开门)");
            } else if (bean.isNotHava()) {
                presenter.bindUserByFingerprint(keyBean, userMangeBean);
            } else if (bean.isUnconfirmed()) {
                // Only open type 6 reaches this builder, so bindUser receives 6 here.
                presenter.bindUser(keyBean, userMangeBean, bean.getOpenType());
            }
        });
        return item;
    }

    private PopupItemBean buildIdCardItem(Activity activity, KeyBean keyBean, UserManageBean userMangeBean, OpenDoorTypeBean bean, UserManageListPresenter presenter) {
        PopupItemBean item = new PopupItemBean();
        // Same label and click rules as the fingerprint item, for open type 4.
        item.setName(bean.isHava() ? "解除身份证" : (bean.isUnconfirmed() ? "身份证待确认" : "绑定身份证"));
        item.setOnItemClick(() -> {
            if (bean.isHava()) {
                presenter.removeUserWithIdCard(keyBean, userMangeBean, "(解除后" + userMangeBean.getName() + "将不能身份证开门)");
            } else if (bean.isNotHava()) {
                presenter.bindUserByIdCard(keyBean, userMangeBean);
            } else if (bean.isUnconfirmed()) {
                // bindUser receives open type 4 here.
                presenter.bindUser(keyBean, userMangeBean, bean.getOpenType());
            }
        });
        return item;
    }

    private PopupItemBean buildIcCardItem(Activity activity, KeyBean keyBean, UserManageBean userMangeBean, OpenDoorTypeBean bean, UserManageListPresenter presenter) {
        PopupItemBean item = new PopupItemBean();
        // Same label and click rules as the fingerprint item, for open type 5.
        item.setName(bean.isHava() ? "解除IC卡" : (bean.isUnconfirmed() ? "IC卡待确认" : "绑定IC卡"));
        item.setOnItemClick(() -> {
            if (bean.isHava()) {
                presenter.removeUserWithIcCard(keyBean, userMangeBean, "(解除后" + userMangeBean.getName() + "将不能IC卡开门)");
            } else if (bean.isNotHava()) {
                presenter.bindUserByIcCard(keyBean, userMangeBean);
            } else if (bean.isUnconfirmed()) {
                // bindUser receives open type 5 here.
                presenter.bindUser(keyBean, userMangeBean, bean.getOpenType());
            }
        });
        return item;
    }

    private PopupItemBean buildReletItem(UserManageBean userMangeBean, KeyBean keyBean) {
        PopupItemBean item = new PopupItemBean();
        item.setName("房客续期");
        item.setOnItemClick(() -> {
            // Opens the renewal screen through Router, passing the user and key as parcelables
            // under "UserManageBean" and "KeyBean".
            Router.builder()
                    .title("续租")
                    .navigate("/key/UserManageReletActivity")
                    .withParcelable("UserManageBean", userMangeBean)
                    .withParcelable("KeyBean", keyBean)
                    .navigation();
        });
        return item;
    }

    private PopupItemBean buildRemoveTenantItem(Activity activity, KeyBean keyBean, UserManageBean userMangeBean, UserManageListPresenter presenter) {
        PopupItemBean item = new PopupItemBean();
        item.setName("解除房客");
        item.setOnItemClick(() -> {
            // Removal happens only through the confirm button; cancel does nothing.
            DialogUtils.showConfirmDialog(activity, "解除后" + userMangeBean.getName() + "将不能开门", null, null, new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onCancel(EasyDialog dialog, View v) {

                }

                @Override
                public void onConfirm(EasyDialog dialog, View v) {
                    presenter.removeUser(keyBean, userMangeBean);
                }
            });
        });
        return item;
    }
}
