/*
 * Binds PhotoDetailActivity's annotated views and click handler at runtime. inject looks up the
 * image and share views by id, failing if either is missing, and casts them into the target's
 * fields. It then wires the wallpaper row to onSetWallpaper. reset clears the two view fields but
 * leaves the listener attached.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pixel.photo.pro.R;

public class PhotoDetailActivity$$ViewInjector<T extends PhotoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.llSetWallpaper, "method 'onSetWallpaper'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onSetWallpaper
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSetWallpaper(
          finder.<LinearLayout>castParam(p0, "doClick", 0, "onSetWallpaper", 0)
        );
      }
    });
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.ivShare = null;
  }
}
