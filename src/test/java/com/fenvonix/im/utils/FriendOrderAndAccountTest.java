/*
 * Runs two Robolectric checks: that FriendPinyinComparator puts FriendDb names in the expected
 * order, and that AccountManager2 returns a saved password through getInstance until clear empties
 * it.
 */
package com.fenvonix.im.utils;

import static org.junit.Assert.assertEquals;

import com.fenvonix.im.model.db.FriendDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendOrderAndAccountTest {

    @Test
    public void friendListIsInPinyinOrderWithNonLettersLast() {
        List<FriendDb> friends = new ArrayList<>();
        for (String name : Arrays.asList("张三", "乄", "123", "bob", "李四", "Alice")) {
            FriendDb friend = new FriendDb();
            friend.setName(name);
            friends.add(friend);
        }
        Collections.sort(friends, new FriendPinyinComparator());
        List<String> names = new ArrayList<>();
        for (FriendDb friend : friends) names.add(friend.getName());
        // The expected order puts Latin names first, by letter and ignoring case ("Alice" before
        // "bob"), then Chinese names by pinyin (li before zhang), then entries that have no letter
        // to sort by, the digits and 乄, last.
        assertEquals(Arrays.asList("Alice", "bob", "李四", "张三", "123", "乄"), names); // 乄 has no pinyin
    }

    @Test
    public void savedPasswordComesBackForAutoLoginUntilCleared() {
        AccountManager2 account = AccountManager2.getInstance(RuntimeEnvironment.getApplication());
        account.savePassword("pa55-w0rd-with-a-long-tail-of-characters-0123456789");
        // The manager is fetched again through getInstance, so the read does not rely on the local
        // reference.
        assertEquals("pa55-w0rd-with-a-long-tail-of-characters-0123456789",
                AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getPassword());
        account.clear();
        // After clear, the password reads back as an empty string, not null.
        assertEquals("", account.getPassword());
    }
}
