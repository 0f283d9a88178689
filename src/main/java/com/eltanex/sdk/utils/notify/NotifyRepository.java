/*
 * Stores notification beans in the LitePal database asynchronously and keeps the unread badges up
 * to date. Each save, delete and query by type finishes by calling refreshLookDot. That call posts
 * the per-type tab dot and then chains into refreshLookCount for the overall count, so one write
 * yields two events. The refresh runs inside the write's callback, so its query sees the finished
 * write.
 */
package com.eltanex.sdk.utils.notify;

import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.notify.entity.NotifyItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import timber.log.Timber;

public class NotifyRepository {
    public static void saveItem(NotifyItemBean notifyItemBean, int type) {
        try {
            // createDate is parsed with the pattern yyyy-MM-dd HH:mm:ss in the device time zone
            // into epoch millis, stored as time for queryByType to sort on. A missing or
            // unparsable date falls back to the current time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(notifyItemBean.getCreateDate());
            notifyItemBean.setTime(date.getTime());
        } catch (Exception e) {
            Timber.e(e);
            notifyItemBean.setTime(new Date().getTime());
        }

        // A row with a matching notify_id is updated, otherwise a new row is inserted. The dot
        // refresh runs whether or not the save succeeded.
        notifyItemBean.saveOrUpdateAsync("notify_id like ?", notifyItemBean.getNotify_id())
                .listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        Timber.d("saveOrUpdateAsync:" + notifyItemBean.toString() + ";success:" + success);
                        refreshLookDot(type);
                    }
                });
    }

    public static void saveAll(List<NotifyItemBean> notifyItemBeans, int type) {
        // One formatter serves the whole loop, and each bean gets the same parse-or-now fallback
        // as in saveItem.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (int i = 0; i < notifyItemBeans.size(); i++) {
            try {
                Date date = format.parse(notifyItemBeans.get(i).getCreateDate());
                notifyItemBeans.get(i).setTime(date.getTime());
            } catch (Exception e) {
                Timber.e(e);
                notifyItemBeans.get(i).setTime(new Date().getTime());
            }
        }
        // The beans are saved in one batch, and only the given type's dot is refreshed, even if
        // the list mixes types.
        LitePal.saveAllAsync(notifyItemBeans).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                Timber.d("saveAllAsync: success is " + success);
                refreshLookDot(type);
            }
        });
    }

    public static void deleteItem(NotifyItemBean notifyItemBean, int type) {
        LitePal.deleteAllAsync(NotifyItemBean.class, "notify_id = ?", notifyItemBean.getNotify_id()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Timber.d("deleteItemData: " + notifyItemBean.toString() + ";rowsAffected:" + rowsAffected);
                refreshLookDot(type);
            }
        });
    }

    public static void deleteByType(final UpdateOrDeleteCallback callback, int type) {
        LitePal.deleteAllAsync(NotifyItemBean.class, "type = " + type).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                // The caller's callback gets the deleted row count first, then the dot refresh
                // runs.
                callback.onFinish(rowsAffected);
                refreshLookDot(type);
            }
        });
    }

    public static void queryByType(int type, final FindMultiCallback<NotifyItemBean> callback) {
        // Results come newest first by the parsed time, and the caller's callback receives them
        // before the dot refresh starts.
        LitePal.where("type = " + type + " order by time desc")
                .findAsync(NotifyItemBean.class)
                .listen(new FindMultiCallback<NotifyItemBean>() {
                    @Override
                    public void onFinish(List<NotifyItemBean> notifyItemBeans) {
                        callback.onFinish(notifyItemBeans);
                        refreshLookDot(type);
                    }
                });
    }

    public static void deleteAll() {
        // Unlike the other writes, clearing every type triggers no dot refresh.
        LitePal.deleteAllAsync(NotifyItemBean.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Timber.d("deleteAllAsync : " + rowsAffected);
            }
        });
    }

    // Posts the tab dot as +type when unread items of that type exist, otherwise -type
    public static void refreshLookDot(final int type) {
        LitePal.where("lookType = 2 and type = " + type)
                .findAsync(NotifyItemBean.class)
                .listen(new FindMultiCallback<NotifyItemBean>() {
                    @Override
                    public void onFinish(List<NotifyItemBean> notifyItemBeans) {
                        // For type 0 both outcomes post 0, so the receiver cannot tell them apart.
                        EventPoster.postNotifyTabDot(notifyItemBeans.size() > 0 ? type : -type);
                        refreshLookCount();
                    }
                });
    }

    public static void refreshLookCount() {
        // Counts lookType 2 rows across all types and posts that number for the overall dot.
        LitePal.where("lookType = 2").findAsync(NotifyItemBean.class).listen(new FindMultiCallback<NotifyItemBean>() {
            @Override
            public void onFinish(List<NotifyItemBean> list) {
                EventPoster.postNotifyDot(list.size());
            }
        });
    }
}
