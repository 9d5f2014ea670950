/*
 * Deletes repeated friend rows for the logged-in account from the LitePal store, keeping the first
 * row read for each jid. It runs as an Observable's OnSubscribe, so the work starts on
 * subscription, and a failure while reading or deleting is printed and passed to the subscriber's
 * onError.
 */
package com.fenvonix.im.ui.main.fragment;

import android.text.TextUtils;

import com.fenvonix.im.model.db.FriendDb;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.litepal.crud.DataSupport;

class FriendDuplicateCleaner implements Observable.OnSubscribe {
    final FriendMainTabFragment fragment;

    FriendDuplicateCleaner(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        removeDuplicates((Subscriber) o);
    }

    public void removeDuplicates(Subscriber<? super Throwable> d) {
        try {
            // Rows are loaded once; deleting does not shrink this list, so count stays fixed and a
            // deleted row can still be matched by later ones.
            List<FriendDb> all = DataSupport.where("loginJid = ?", fragment.getLoginJid()).find(FriendDb.class);
            int count = all.size();
            boolean isEquals = false;
            for (int i = 0; i < count; i++) {
                FriendDb itemO1 = all.get(i);
                // Only an earlier row with the same jid marks this one as a duplicate, so one row per jid is kept
                for (int j = 0; j < count; j++) {
                    FriendDb itemO2 = all.get(j);
                    // Rows with an empty or null jid never match and are never deleted. Example:
                    // jids x, y, x, x at 0 to 3 delete rows 2 and 3, each matching row 0.
                    if (j < i && !TextUtils.isEmpty(itemO1.getJid()) &&
                            itemO1.getJid().equals(itemO2.getJid())) {
                        isEquals = true;
                    }
                    if (isEquals) {
                        DataSupport.delete(FriendDb.class, itemO1.getId());
                        isEquals = false;
                        break;
                    }
                }
            }
        } catch (Exception o1) {
            o1.printStackTrace();
            d.onError(o1);
        }
    }
}
