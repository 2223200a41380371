/*
 * Opens DownloadListActivity on a stored comic id and checks its list and header. open passes the
 * id and a completed count of "3" as extras. It then measures the RecyclerView and lays it out at
 * 1080×1920, so view holders exist for findViewHolderForAdapterPosition. The chapters are stored
 * unsorted, and the screen must show them ascending by position.
 */
package com.velratix.mpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityDownloadListBinding;
import app.db.DaoManager;

import com.velratix.mpass.mvvm.model.bean.dto.ComicDownloadQueueBean;
import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;
import com.velratix.mpass.mvvm.view.activity.DownloadListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    private DownloadListActivity open(String comicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class)
                .putExtra("COMIC_ID", comicId).putExtra("COMIC_COMPLETE_COUNT", "3");
        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class, intent);
        DownloadListActivity activity = controller.setup().get();
        // Without a layout pass no rows are bound, and the lookups below would return null.
        activity.getBinding().rv.measure(0, 0);
        activity.getBinding().rv.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void listsStoredChaptersInPositionOrder() {
        // Positions 3, 1 and 2 go in, so rows 0 and 2 must read First and Third.
        DaoManager.daoSession.getComicDownloadQueueBeanDao().insert(new ComicDownloadQueueBean("c1", "Comic One",
                Arrays.asList(new DownloadComicBean(3, "Third"), new DownloadComicBean(1, "First"), new DownloadComicBean(2, "Second"))));
        DownloadListActivity activity = open("c1");
        ActivityDownloadListBinding binding = activity.getBinding();
        RecyclerView rv = binding.rv;
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("First", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Third", ((TextView) rv.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        // The header shows the comic name and a chapter count of 3.
        assertEquals("Comic One", binding.tvName.getText().toString());
        assertEquals("共3章", binding.tvCount.getText().toString());

        // The back icon closes the page.
        binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownComicShowsNoRows() {
        // An id with no stored row must give an empty list and a blank name.
        DownloadListActivity activity = open("missing");
        ActivityDownloadListBinding binding = activity.getBinding();
        assertEquals(0, binding.rv.getAdapter().getItemCount());
        assertEquals("", binding.tvName.getText().toString());
    }
}
