// Stand-in for the zm image loader's callback (library not served by Maven Central): the outcome of
// loading an image as a Bitmap.
package zm.imageloader;

import android.graphics.Bitmap;

public interface LoadingBitmapListener {
    void loadingBitmapSuccess(Bitmap bitmap);

    void loadingBitmapFailed();
}
