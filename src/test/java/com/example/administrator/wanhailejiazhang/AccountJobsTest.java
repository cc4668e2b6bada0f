package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Account jobs: log in, register, passwords, log out, profile, about, membership. */
public class AccountJobsTest extends JobBase {

    @Test
    public void logInCachesTheUserAndOpensTheMainScreen() {
        Intent next = logIn("13800000001", "123456");
        assertEquals(mainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", CacheUtils.getString(RuntimeEnvironment.getApplication(), "ID"));
        assertEquals("3,4", CacheUtils.getString(RuntimeEnvironment.getApplication(), "childIds"));
        assertEquals("13800000001", CacheUtils.getString(RuntimeEnvironment.getApplication(), "userName"));
    }
}
