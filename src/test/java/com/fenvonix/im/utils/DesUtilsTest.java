/*
 * Checks that DesUtils.encrypt changes a 32-character hex password hash and that DesUtils.decrypt
 * gives back exactly that hash.
 */
package com.fenvonix.im.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesUtilsTest {

    @Test
    public void payPasswordSurvivesTheTripToTheServer() {
        String hashed = "e10adc3949ba59abbe56e057f20f883e";
        String sent = DesUtils.encrypt(hashed);
        // The ciphertext is compared after trim, so surrounding whitespace cannot make it look
        // different.
        assertNotEquals(hashed, sent.trim());
        assertEquals(hashed, DesUtils.decrypt(sent));
    }
}
