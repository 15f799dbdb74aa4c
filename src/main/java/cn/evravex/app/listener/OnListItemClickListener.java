package cn.evravex.app.listener;

import android.view.View;

/**
 * A row of a list was tapped.
 */
public interface OnListItemClickListener {

    void onItemClick(View view, int position);
}
