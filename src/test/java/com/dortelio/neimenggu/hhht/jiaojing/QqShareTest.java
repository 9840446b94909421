/*
 * Calls the qqShare interface with strings of three fields separated by '#': text, picture and
 * link, where the word null fills a field that is left out. It then reads what the Tencent SDK
 * hands on as an Intent. One test installs a QQ package so the shares reach it. The other leaves
 * QQ out and checks the error toast and what happens to the share picture.
 */
package com.dortelio.neimenggu.hhht.jiaojing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;

import com.dortelio.neimenggu.hhht.jiaojing.qqshare.QqShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** QQ shares as the page makes them, through the activity's "qqShare" interface. */
@RunWith(RobolectricTestRunner.class)
public class QqShareTest {
    private DortelioAppActivity activity;
    private QqShare qqShare;
    private File pic;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(DortelioAppActivity.class).setup().get();
        qqShare = (QqShare) shadowOf(DortelioAppActivityTest.page(activity)).getJavascriptInterface("qqShare");
        // The picture lives at the external storage folder plus the app path plus sharePic.jpg,
        // which is where a localPic share looks for it.
        pic = new File(Environment.getExternalStorageDirectory() + "/jiaojing/sharePic.jpg");
        pic.getParentFile().mkdirs();
        // Asserts that the file is new, so each test starts with an empty picture it made itself.
        assertTrue(pic.createNewFile());
    }

    private Bundle sentToQq() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        // The app ID comes from the test build's string resources, passed on through
        // Tencent.createInstance.
        assertEquals("qq-app-id", intent.getStringExtra("appId"));
        return intent.getBundleExtra("params");
    }

    @Test
    public void textAndLocalPictureSharesReachQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);

        qqShare.share("路况很好#null#null");
        Bundle params = sentToQq();
        // Type 1 is a plain share. Its title is the app name followed by 分享, and because the link
        // field is null the link falls back to the configured share URL.
        assertEquals(1, params.getInt("req_type"));
        assertEquals("路况很好", params.getString("summary"));
        assertEquals("http://example.com/share", params.getString("targetUrl"));
        assertEquals("Jiaojing分享", params.getString("title"));

        qqShare.share("null#localPic#http://example.com/open");
        params = sentToQq();
        // Type 5 is a local-picture share. The picture's path goes as imageLocalUrl and the third
        // field becomes the link.
        assertEquals(5, params.getInt("req_type"));
        assertEquals(pic.getPath(), params.getString("imageLocalUrl"));
        assertEquals("http://example.com/open", params.getString("targetUrl"));
    }

    @Test
    public void withoutQqTheErrorShowsAndOnlyALocalPictureShareDeletesThePicture() {
        // Without QQ the SDK reports an error, which the share shows as a toast. A text share
        // leaves the picture in place.
        qqShare.share("路况很好#null#null");
        assertEquals("未安装QQ，无法分享", ShadowToast.getTextOfLatestToast());
        assertTrue(pic.exists());

        qqShare.share("null#localPic#null");
        // A local-picture share deletes the picture even when the share fails.
        assertFalse(pic.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
