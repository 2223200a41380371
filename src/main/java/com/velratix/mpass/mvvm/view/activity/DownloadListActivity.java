/*
 * Shows the chapters queued for download for one comic, read from the local greenDAO store.
 * initView reads COMIC_ID and COMIC_COMPLETE_COUNT from the launching intent and loads the
 * matching queue entry. It sorts that entry's chapter list by position and hands it to a vertical
 * RecyclerView adapter, then fills in the title and chapter count and reports a page view event.
 * inflateBinding builds the binding that the other methods reach through getBinding, and the back
 * button is the only click handled.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.adapter.DownloadListAdapter;
import app.databinding.ActivityDownloadListBinding;
import app.db.DaoManager;

import com.velratix.mpass.R;
import com.velratix.mpass.mvvm.model.bean.dto.ComicDownloadQueueBean;
import com.velratix.mpass.mvvm.model.bean.dto.DaoSession;
import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.util.Analytics;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

import androidx.viewbinding.ViewBinding;
import stats.EventReporter;
import tools.base.BaseActivity;

public final class DownloadListActivity extends BaseActivity<ActivityDownloadListBinding> {
    /**
     * Created in initView; it gets no data when no queue entry is found.
     */
    public DownloadListAdapter adapter;

    @Override
    public void initListener() {
        getBinding().ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view leaves num null, so the check below returns without finishing.
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num == null || num.intValue() != R.id.iv_back) {
            return;
        }
        finish();
    }

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_download_list, null, false);
        // i always holds the ID being looked up, so the exception names the first missing view;
        // for example, a layout without rv fails with rv's resource name.
        int i = R.id.fl;
        FrameLayout frameLayout = inflate.findViewById(R.id.fl);
        if (frameLayout != null) {
            i = R.id.iv_back;
            ImageView imageView = inflate.findViewById(R.id.iv_back);
            if (imageView != null) {
                i = R.id.rv;
                RecyclerView recyclerView = inflate.findViewById(R.id.rv);
                if (recyclerView != null) {
                    i = R.id.tv_count;
                    TextView textView = inflate.findViewById(R.id.tv_count);
                    if (textView != null) {
                        i = R.id.tv_name;
                        TextView textView2 = inflate.findViewById(R.id.tv_name);
                        if (textView2 != null) {
                            ActivityDownloadListBinding binding = new ActivityDownloadListBinding((ConstraintLayout) inflate, frameLayout, imageView, recyclerView, textView, textView2);
                            return binding;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        AbstractDao comicDownloadQueueBeanDao;
        ComicDownloadQueueBean comicDownloadQueueBean;
        // push the title bar below the status bar
        View view = getBinding().fl;
        // The top padding falls back to -1 when the platform status_bar_height dimen can't be
        // found.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.setPadding(0, identifier > 0 ? getResources().getDimensionPixelSize(identifier) : -1, 0, 0);
        setLightStatusBar(true);
        String stringExtra = getIntent().getStringExtra("COMIC_ID");
        String stringExtra2 = getIntent().getStringExtra("COMIC_COMPLETE_COUNT");
        this.adapter = new DownloadListAdapter(this);
        RecyclerView recyclerView = getBinding().rv;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // With no open session the DAO stays null, so load throws inside the try and the catch
        // turns that case into a null queue entry too.
        DaoSession daoSession2 = DaoManager.daoSession;
        if (daoSession2 != null) {
            comicDownloadQueueBeanDao = daoSession2.getComicDownloadQueueBeanDao();
        } else {
            comicDownloadQueueBeanDao = null;
        }
        try {
            // Loads by primary key; an ID with no stored row gives null, and the list stays empty.
            comicDownloadQueueBean = (ComicDownloadQueueBean) comicDownloadQueueBeanDao.load(stringExtra);
        } catch (Exception e2) {
            e2.printStackTrace();
            comicDownloadQueueBean = null;
        }
        if (comicDownloadQueueBean != null) {
            List<DownloadComicBean> downloadComics = comicDownloadQueueBean.getDownloadComics();
            if (downloadComics != null) {
                // Lists of zero or one entries need no ordering; otherwise the list returned by
                // the bean is sorted in place by ascending position before the adapter gets it.
                if (downloadComics.size() > 1) {
                    DownloadComicPositionComparator comparator = new DownloadComicPositionComparator();
                    Collections.sort(downloadComics, comparator);
                }
                this.adapter.setData(downloadComics);
            }
        }
        TextView textView = getBinding().tvName;
        // With no queue entry the title is set to null, which leaves the TextView empty.
        textView.setText(comicDownloadQueueBean != null ? comicDownloadQueueBean.getComicTitle() : null);
        TextView textView2 = getBinding().tvCount;
        // The count is taken straight from the intent extra without parsing, so a missing extra
        // shows the text null inside the label.
        textView2.setText("共" + stringExtra2 + "章");
        // Builds the payload {"bookshelf": "comicDownDetail"}, passes it to
        // Analytics.addCommonParams, then reports it as a PageShow event; LinkedHashMap keeps keys
        // in insertion order.
        Map map = new LinkedHashMap<>();
        map.put("bookshelf", "comicDownDetail");
        JSONObject jSONObject = new JSONObject(map);
        Analytics.addCommonParams(jSONObject);
        EventReporter.report("PageShow", jSONObject);
    }
}
