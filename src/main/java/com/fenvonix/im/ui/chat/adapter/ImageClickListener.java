/*
 * Opens a full-screen viewer for an image message once its upload is done, or toggles its
 * selection in select mode. It loads every stored chatType 3 record of the current conversation
 * and turns the ones with a big image into ImageBean entries in query order. It then starts the
 * viewer at the tapped image's place in that list.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.activity.ChatImagesShowActivity;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

class ImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;
    final AppCompatCheckBox checkBox;

    ImageClickListener(ChatAdapter adapter, ChatRecordDb record,
                       int position, AppCompatCheckBox checkBox) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Taps on images whose is_upload_done is not "1" do nothing, even in select mode.
        if ("1".equals(record.getIs_upload_done())) {
            if (adapter.selectMode) {
                adapter.toggleSelect(record, position, checkBox);
            } else {
                ArrayList<UploadImgForChatBean.ImageBean> beans
                        = new ArrayList<>();
                DataSupport.where(
                        "loginJid = ? and toJid = ? and chatType = ?",
                        adapter.loginJid, adapter.conversationJid,
                        String.valueOf(3))
                        .find(ChatRecordDb.class)
                        .forEach(item -> {
                            // The query already filters on chatType 3, and records with an empty
                            // big image are dropped here, so they never count toward the start
                            // index.
                            if (3 == item.getChatType()
                                    && !TextUtils.isEmpty(item.getBigImage())) {
                                UploadImgForChatBean.ImageBean bean
                                        = new UploadImgForChatBean.ImageBean();
                                bean.setId(item.getImg_id());
                                bean.setBigImage(item.getBigImage());
                                bean.setCreateDate(item.getImg_createDate());
                                bean.setThumbnails(item.getThumbnails());
                                bean.setIsRaw(item.getIsRaw());
                                bean.setRawImage(item.getRawImage());
                                bean.setHeight(item.getImg_height());
                                bean.setWidth(item.getImg_width());
                                bean.setRawSize(item.getImg_rawSize());
                                bean.setIsLoadOrigin(item.getIsLoadOrigin());
                                bean.setIsSend(item.getIsSend());
                                bean.setImg_local_path(item.getImg_local_path());
                                beans.add(bean);
                            }
                        });
                // The loop leaves index at the match, or at -1 when no entry matches; with an
                // empty img_id it stays 0. Example: beans with ids a, b, c and img_id b gives 1,
                // while img_id d gives -1, which the next check turns into 0.
                int index = 0;
                if (!TextUtils.isEmpty(record.getImg_id())) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (record.getImg_id().equals(
                                beans.get(i).getId())) {
                            index = i;
                            break;
                        } else {
                            index = -1;
                        }
                    }
                }
                if (index < 0) {
                    index = 0;
                }
                if (index >= beans.size()) {
                    index = beans.size() - 1;
                }
                ChatImagesShowActivity
                        .startWithList(adapter.context, beans, index);
            }
        }
    }
}
