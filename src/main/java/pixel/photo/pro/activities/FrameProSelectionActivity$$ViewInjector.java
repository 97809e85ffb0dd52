/*
 * Binds the seven category tabs of FrameProSelectionActivity's layout to its fields and routes
 * each tab's click to its handler. inject runs inside the activity's ButterKnife.inject call, and
 * reset clears the same seven fields. Each tab follows the same three steps: look up the view by
 * id, store it in the field, and attach a click listener that passes the clicked view back as a
 * LinearLayout.
 */
package pixel.photo.pro.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pixel.photo.pro.R;

public class FrameProSelectionActivity$$ViewInjector<T extends pixel.photo.pro.activities.FrameProSelectionActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, so each field is assigned and its listener
        // attached before the next id is searched.
        View view;
        // The required lookup fails if the layout lacks this id. The description string names both
        // the field and the handler, so the failure says which binding needed it.
        view = finder.findRequiredView(source, R.id.llPhotoFrameHot, "field 'llPhotoFrameHot' and method 'onHotClick'");
        target.llPhotoFrameHot = finder.castView(view, R.id.llPhotoFrameHot, "field 'llPhotoFrameHot'");
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive too quickly
        // after one it has just handled. This keeps a double tap from reloading a category twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        // castParam casts the clicked view to the handler's LinearLayout
                        // parameter. The names and indices passed with it only label the cast if
                        // it fails.
                        target.onHotClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onHotClick",0));
                    }
    });
        view = finder.findRequiredView(source, R.id.llPhotoFrameFlower, "field 'llPhotoFrameFlower' and method 'onFlowerClick'");
        target.llPhotoFrameFlower = finder.castView(view, R.id.llPhotoFrameFlower, "field 'llPhotoFrameFlower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onFlowerClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onFlowerClick",0));
                    }
    });
        view = finder.findRequiredView(source, R.id.llPhotoFrameNature, "field 'llPhotoFrameNature' and method 'onNatureClick'");
        target.llPhotoFrameNature = finder.castView(view, R.id.llPhotoFrameNature, "field 'llPhotoFrameNature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onNatureClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onNatureClick",0));
                    }
    });
        view = finder.findRequiredView(source, R.id.llPhotoFrameCute, "field 'llPhotoFrameCute' and method 'onCuteClick'");
        target.llPhotoFrameCute = finder.castView(view, R.id.llPhotoFrameCute, "field 'llPhotoFrameCute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onCuteClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onCuteClick",0));
                    }
    });
        view = finder.findRequiredView(source, R.id.llPhotoTrending, "field 'llPhotoTrending' and method 'onTrendingClick'");
        target.llPhotoTrending = finder.castView(view, R.id.llPhotoTrending, "field 'llPhotoTrending'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onTrendingClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onTrendingClick",0));
                    }
    });
        view = finder.findRequiredView(source, R.id.llPhotoLovely, "field 'llPhotoLovely' and method 'onLovelyClick'");
        target.llPhotoLovely = finder.castView(view, R.id.llPhotoLovely, "field 'llPhotoLovely'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onLovelyClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onLovelyClick",0));
                    }
    });
        // Last of the seven bindings. Once inject returns, all tab fields are set, which
        // newLoadData needs because it recolours every tab.
        view = finder.findRequiredView(source, R.id.llPhotoFunny, "field 'llPhotoFunny' and method 'onFunnyClick'");
        target.llPhotoFunny = finder.castView(view, R.id.llPhotoFunny, "field 'llPhotoFunny'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {

                        target.onFunnyClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onFunnyClick",0));
                    }
    });
    }

    @Override
    public void reset(T target) {
        // reset nulls exactly the seven fields that inject assigned, so the detached activity no
        // longer holds the views.
        target.llPhotoFrameHot = null;
        target.llPhotoFrameFlower = null;
        target.llPhotoFrameNature = null;
        target.llPhotoFrameCute = null;
        target.llPhotoTrending = null;
        target.llPhotoLovely = null;
        target.llPhotoFunny = null;
    }
}
