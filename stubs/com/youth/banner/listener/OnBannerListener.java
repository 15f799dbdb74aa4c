// Stand-in for Banner 1.4 (com.youth.banner, not served by Maven Central): page tap callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index (into the list given to setImages) of the tapped page. */
    void OnBannerClick(int position);
}
