/*
 * Calls the weiboShare interface with the same three-field strings and checks what reaches the
 * Weibo package. Nothing is sent when Weibo is missing or below the SDK's minimum version.
 * Otherwise the text goes with the configured share link, and a local picture goes as JPEG bytes.
 * The last test starts new activities carrying the extras that the SDK reads as the Weibo app's
 * answer, which the activity's startup passes to onResponse.
 */
package com.dortelio.neimenggu.hhht.jiaojing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dortelio.neimenggu.hhht.jiaojing.weibo.WeiboShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Weibo shares as the page makes them, through the activity's "weiboShare" interface. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
    private DortelioAppActivity activity;
    private WeiboShare weiboShare;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DortelioAppActivity.class).setup().get();
        weiboShare = (WeiboShare) shadowOf(DortelioAppActivityTest.page(activity)).getJavascriptInterface("weiboShare");
    }

    private void installWeibo(int versionCode) {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.versionCode = versionCode;
        shadowOf(activity.getPackageManager()).installPackage(weibo);
    }

    private Intent sentToWeibo() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sina.weibo", intent.getPackage());
        assertEquals("weibo-app-key", intent.getStringExtra("appKey"));
        return intent;
    }

    @Test
    public void aMissingOrTooOldWeiboAppGetsNoRequest() {
        weiboShare.share("路况很好#null#null");
        assertEquals("您未安装新浪微博，请先安装新浪微博，谢谢！", ShadowToast.getTextOfLatestToast());
        // Version 1 is below the minimum of 1000, so Weibo counts as installed but unable to take
        // shares, and a different toast shows.
        installWeibo(1);
        weiboShare.share("路况很好#null#null");
        assertEquals("当前微博版本不支持SDK分享", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void textAndLocalPictureSharesReachWeibo() throws Exception {
        // 5000 is at or above the minimum, so requests go through.
        installWeibo(5000);
        weiboShare.share("路况很好#null#null");
        Intent intent = sentToWeibo();
        assertEquals("路况很好", intent.getStringExtra("text"));
        // The link comes from the share settings, because the share string's third field is null.
        assertEquals("http://example.com/share", intent.getStringExtra("actionUrl"));
        // A text share carries no picture extra.
        assertFalse(intent.hasExtra("imageData"));

        // Writes a real 8 by 8 JPEG where a localPic share reads it, so the share finds a picture
        // that can be decoded.
        File pic = new File(Environment.getExternalStorageDirectory() + "/jiaojing/sharePic.jpg");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        weiboShare.share("堵车#localPic#null");
        intent = sentToWeibo();
        assertEquals("堵车", intent.getStringExtra("text"));
        // A picture share also keeps the configured link, since its third field is null as well.
        assertEquals("http://example.com/share", intent.getStringExtra("actionUrl"));
        // ImageObject encodes the picture as JPEG again, so only the presence of the bytes is
        // checked, not their exact value.
        assertTrue(intent.getByteArrayExtra("imageData").length > 0);
    }

    @Test
    public void aMissingLocalPictureShowsAToastAndSendsNoRequest() {
        installWeibo(5000);
        // No picture file is written in this test, so the share stops with a toast.
        weiboShare.share("堵车#localPic#null");
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWeiboAppsAnswerIsShownWhenItStartsTheActivity() {
        // errCode is the extra the SDK looks for. An Intent without it counts as no answer and
        // shows nothing.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), DortelioAppActivity.class);
        // setup runs onCreate, where initWeibo hands this Intent to onResponse.
        Robolectric.buildActivity(DortelioAppActivity.class, answer.putExtra("errCode", 0)).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The same Intent is reused, and putExtra replaces the earlier errCode with 2 and adds the
        // message.
        answer.putExtra("errCode", 2).putExtra("errMsg", "网络错误");
        Robolectric.buildActivity(DortelioAppActivity.class, answer).setup();
        assertEquals("分享失败：网络错误", ShadowToast.getTextOfLatestToast());
    }
}
