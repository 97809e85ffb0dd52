/*
 * Binds GirdActivity's required root container rlRootView during ButterKnife.inject and clears it
 * on reset, so the layout must provide that id.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pixel.photo.pro.R;

public class GirdActivity$$ViewInjector<T extends pixel.photo.pro.activities.GirdActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlRootView, "field 'rlRootView'");
        target.rlRootView = finder.castView(view, R.id.rlRootView, "field 'rlRootView'");
    }

    @Override
    public void reset(T target) {
        target.rlRootView = null;
    }
}
