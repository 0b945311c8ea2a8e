package com.example.administrator.conveniencestore.model.supermarket.install.code;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.ImageLookActivity;
import com.example.stubserver.AccountCalls;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeActivityTest extends ShopTestBase {

    private static boolean loaded(ImageView v) {
        return v.getDrawable() != null && v.getDrawable().getIntrinsicWidth() > 100;
    }

    @Test
    public void showsBothCodesAndTapOpensThePreview() throws Exception {
        int sid = loginShop("abc12345", "2");
        CodeActivity a = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ImageView sk = a.findViewById(R.id.iv_sk);
        ImageView dp = a.findViewById(R.id.iv_dp);
        waitFor(() -> loaded(sk) && loaded(dp));
        assertEquals("/storefiles/pay-" + sid + ".png", AccountCalls.shop(sid).get("wxalipaypic"));

        dp.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(GPreviewBuilder.KEY_POSITION, -1));
        ArrayList<ThumbViewInfo> urls = preview.getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        assertTrue(urls.get(1).getUrl().endsWith("/storefiles/shop-" + sid + ".png"));

        ImageLookActivity look = Robolectric.buildActivity(ImageLookActivity.class, preview).setup().get();
        waitFor(() -> look.findViewById(R.id.vp_image) != null
                && ((android.support.v4.view.ViewPager) look.findViewById(R.id.vp_image)).getChildCount() > 0);
        LinearLayout dots = look.findViewById(R.id.ll_dots);
        assertEquals(2, dots.getChildCount());
        assertEquals(View.GONE, look.findViewById(R.id.tv_index).getVisibility());
        android.support.v4.view.ViewPager pager = look.findViewById(R.id.vp_image);
        assertEquals(1, pager.getCurrentItem());
        View shown = pager.getChildAt(pager.getChildCount() - 1);
        waitFor(() -> loaded((ImageView) shown));
        shown.performClick();
        assertTrue("a tap closes the preview", look.isFinishing());
    }
}
