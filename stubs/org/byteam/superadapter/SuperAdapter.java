// Stand-in for SuperAdapter 3.6 (org.byteam.superadapter, not served by Maven Central): a
// RecyclerView adapter over a List<T> with one row layout; rows are bound through onBind and a
// row tap reaches the OnItemClickListener with the row's adapter position.
package org.byteam.superadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int viewType, int position);
    }

    private final Context context;
    private final List<T> data;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.data = items != null ? items : new ArrayList<T>();
        this.layoutResId = layoutResId;
    }

    /** Fills one row; {@code layoutPosition} is the row's position in the list. */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return context;
    }

    /** The list this adapter shows (the one passed in, so changes to it show after a notify). */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final SuperViewHolder holder = new SuperViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, viewType, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBind(holder, getItemViewType(position), position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
