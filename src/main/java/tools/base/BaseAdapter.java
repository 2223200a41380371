/*
 * Holds the items in a public list; setData swaps in the caller's list itself, and getItemCount
 * reads its size.
 */
package tools.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base holding its items.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        this.items = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
