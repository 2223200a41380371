/*
 * Turns a list of DownloadComicBean items into rows of item_download_list, one text field each.
 * Rows come from the activity's inflater and are wrapped in an empty anonymous holder. Each bind
 * looks up tv_chapter again and reads from items, a list inherited from BaseAdapter.
 */
package app.ad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.mpass.R;
import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;

import tools.base.BaseAdapter;

/**
 * One row per downloaded chapter, showing the chapter name.
 */
public final class DownloadListAdapter extends BaseAdapter<DownloadComicBean> {
    private final Activity activity;

    public DownloadListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params, and the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_download_list, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView chapter = holder.itemView.findViewById(R.id.tv_chapter);
        chapter.setText(items.get(position).getChapterName());
    }
}
